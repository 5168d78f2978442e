/*
 * Loads the store's orders a page at a time into orderslist, the list LiveOrdersAdapter also
 * holds. getorders sends the selected tab label, both dates, the search text, the page and the
 * store id, and appends what comes back. Every change of filter (tab, date, search, swipe, or an
 * answer from the order dialog) goes through reload, which resets paging before asking for page 1.
 * The scroll listener asks for more only while isLoading is false and isLastPage is not set, and
 * calls numbers each request so an answer overtaken by a newer request is ignored. start is open
 * so a subclass can replace the tab row with a fixed filter.
 */
package com.example.quickdrinkvendor.fragments

import android.app.DatePickerDialog
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belraren.quickdrink_driverapp.Models.OrdersModel
import com.example.quickdrinkvendor.Adapters.LiveOrdersAdapter
import com.example.quickdrinkvendor.R
import com.example.quickdrinkvendor.databinding.FragmentLiveOrdersBinding
import com.example.quickdrinkvendor.dialog.OrderDetailDialog
import com.example.quickdrinkvendor.interface_.Errorhandling
import com.example.quickdrinkvendor.interface_.Handlenoticount
import com.example.quickdrinkvendor.interface_.Managebackbutton
import com.example.quickdrinkvendor.interface_.Updatemanageorderview
import com.example.quickdrinkvendor.utils.GetResponseCallback
import com.example.quickdrinkvendor.utils.MyConstant
import com.example.quickdrinkvendor.utils.Services
import com.example.quickdrinkvendor.utils.SharedPreferenceHelper
import com.quickdrinks.quickdrinksapp.views.TextViewSemibold
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import utils.CheckValidations

/**
 * Orders of the store by tab, within a from/to date range and an optional search, one page at a
 * time as the list is scrolled. A tapped order opens OrderDetailDialog; the "In progress" tab and
 * a driver assigned in the dialog open the in-progress view through updateorderview.
 */
open class LiveOrders(
    context: Context,
    handlenoticount: Handlenoticount,
    updatemanageorderview: Updatemanageorderview?,
    managebackbutton: Managebackbutton
) : Fragment(), View.OnClickListener, Errorhandling, LiveOrdersAdapter.Listener {
    var contxt: Context
    var handlenoticount: Handlenoticount
    var updatemanageorderview: Updatemanageorderview?
    var managebackbutton: Managebackbutton
    lateinit var mBinding: FragmentLiveOrdersBinding
    lateinit var linearLayoutManager: LinearLayoutManager
    lateinit var liveOrdersAdapter: LiveOrdersAdapter
    /**
     * Shared with the adapter by reference; it is only cleared, appended to and notified, never
     * replaced.
     */
    var orderslist = ArrayList<OrdersModel.Data.Order>()
    var page = 1
    /**
     * Set before each request and cleared only by the answer that is still current.
     */
    var isLoading = false
    var isLastPage = false
    /**
     * Holds the reply's totalPage, a page count rather than a count of orders.
     */
    var totalrec = 0
    // The tab's label, sent (lower-cased by Services) as the status filter.
    var seltab = ""
    /**
     * Id and row of the last tapped order, kept for manageerror when the dialog reports back.
     */
    var selorder = 0
    var selposition = 0
    // Counts the requests; an answer to one that a newer request replaced is dropped.
    var calls = 0
    /**
     * An index here is both the tab view's tag and the argument to selecttab, so this order is the
     * order of the tab row.
     */
    val tabs = intArrayOf(
        R.string.allkeyword, R.string.orders_tab_new, R.string.delivered, R.string.orders_tab_cancelled,
        R.string.orders_tab_refund, R.string.orders_tab_return, R.string.orders_tab_broken, R.string.orders_tab_inprogress
    )

    init {
        this.contxt = context
        this.handlenoticount = handlenoticount
        this.updatemanageorderview = updatemanageorderview
        this.managebackbutton = managebackbutton
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_live_orders, container, false)
        managebackbutton.managebackbtn(false, getString(R.string.live_orders))
        CheckValidations.getnotificationscountwebservice(contxt, handlenoticount)
        linearLayoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        liveOrdersAdapter = LiveOrdersAdapter(orderslist, this)
        mBinding.ordersRecyclerview.layoutManager = linearLayoutManager
        mBinding.ordersRecyclerview.adapter = liveOrdersAdapter
        mBinding.ordersRecyclerview.addOnScrollListener(object : Viewtransectionfragment.PaginationScrollListener(linearLayoutManager) {
            override fun loadMoreItems() {
                // Stops a further page being asked for while one is still loading.
                if (!isLoading && !isLastPage) {
                    page += 1
                    getorders()
                }
            }

            override fun isLastPage(): Boolean {
                return isLastPage
            }

            override fun isLoading(): Boolean {
                return isLoading
            }
        })
        mBinding.swipref.setOnRefreshListener {
            // The swipe spinner is switched off at once, and the list starts again from page 1.
            mBinding.swipref.isRefreshing = false
            reload()
        }
        // The range starts 30 days back and ends today, in the yyyy-MM-dd the API reads.
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        val c = Calendar.getInstance()
        mBinding.todatetext.text = sdf.format(c.time)
        // Calendar rolls back across month and year ends, so the from date starts exactly 30 days
        // before the to date.
        c.add(Calendar.DAY_OF_MONTH, -30)
        mBinding.fromdatetext.text = sdf.format(c.time)
        mBinding.fromdatetext.setOnClickListener(this)
        mBinding.todatetext.setOnClickListener(this)
        // Any search, including an empty one, starts again from page 1 when the keyboard's done
        // action fires.
        mBinding.searchorder.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) reload()
            // Returning false leaves the action unconsumed, so the editor's own handling of it
            // still runs.
            false
        }
        start()
        return mBinding.root
    }

    /** Builds the tabs and shows the first one. */
    open fun start() {
        for (i in tabs.indices) {
            val tab = TextViewSemibold(contxt, null)
            tab.setText(tabs[i])
            tab.setPadding(28, 14, 28, 14)
            // The index that onClick's last branch reads back.
            tab.tag = i
            tab.setOnClickListener(this)
            mBinding.tabs.addView(tab)
        }
        selecttab(0)
    }

    private fun selecttab(index: Int) {
        // The In progress tab loads nothing here. It passes (0, index, 0) to updateorderview and
        // returns before seltab and the highlight change, so the previous tab stays on screen;
        // with no updatemanageorderview nothing happens.
        if (tabs[index] == R.string.orders_tab_inprogress) {
            updatemanageorderview?.updateorderview(0, index, 0)
            return
        }
        // The localized label text itself becomes the filter.
        seltab = getString(tabs[index])
        for (i in 0 until mBinding.tabs.childCount) {
            mBinding.tabs.getChildAt(i).setBackgroundResource(if (i == index) R.drawable.selectedtab else R.drawable.unselectedtab)
        }
        // The search box is emptied so the new tab starts unfiltered.
        mBinding.searchorder.setText("")
        reload()
    }

    override fun onClick(v: View?) {
        // Any view other than the two date fields is taken to be a tab carrying its index as an
        // Int tag.
        when (v!!.id) {
            R.id.fromdatetext -> datepicker(mBinding.fromdatetext, null)
            // The to date may not be earlier than the from date currently shown.
            R.id.todatetext -> datepicker(mBinding.todatetext, mBinding.fromdatetext.text.toString())
            else -> selecttab(v.tag as Int)
        }
    }

    /** Picks a day up to today (and, for the end of the range, not before its start). */
    private fun datepicker(target: TextView, mindate: String?) {
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        val c = Calendar.getInstance()
        // The picker's month is 0-based, so month 0 is written as "01"; the padding keeps the
        // yyyy-MM-dd form that the minDate parse expects. The picker opens on today, not on the
        // date already in the field.
        val datePickerDialog = DatePickerDialog(contxt, R.style.datepicker, { _, year, month, day ->
            target.text = String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, day)
            reload()
        }, c[Calendar.YEAR], c[Calendar.MONTH], c[Calendar.DAY_OF_MONTH])
        datePickerDialog.datePicker.maxDate = c.timeInMillis
        if (!mindate.isNullOrEmpty()) {
            datePickerDialog.datePicker.minDate = sdf.parse(mindate)!!.time
        }
        datePickerDialog.show()
    }

    fun reload() {
        page = 1
        isLastPage = false
        orderslist.clear()
        // The adapter is told before the request, so the old rows go at once instead of staying
        // until the answer.
        liveOrdersAdapter.notifyDataSetChanged()
        getorders()
    }

    fun getorders() {
        isLoading = true
        // Numbers this request; the callback compares the number with calls when the answer
        // arrives. Pages after the first pass true as showloader.
        val call = ++calls
        val storeid = SharedPreferenceHelper.get(MyConstant.store_id)
        // Later pages load without the loading dialog (showloader true hides it).
        Services.getordersapi(contxt, MyConstant.bearer + SharedPreferenceHelper.get(MyConstant.token), seltab, "desc",
            mBinding.fromdatetext.text.toString(), mBinding.todatetext.text.toString(),
            mBinding.searchorder.text.toString().trim(), page, if (storeid.isEmpty()) 0 else storeid.toInt(), page > 1,
            object : GetResponseCallback {
                override fun onResponse(response: Any?) {
                    // Example: page 1 is request 1 and page 2 is request 2; a reload while page 2
                    // loads makes request 3, so the answer to request 2 returns here without
                    // touching isLoading or the list.
                    if (call != calls) return
                    isLoading = false
                    if (response is OrdersModel && response.status == true) {
                        totalrec = response.data?.totalPage ?: 0
                        // With totalPage 3, pages 1 and 2 leave isLastPage false and page 3 sets
                        // it; a missing totalPage counts as 0, so page 1 is already the last.
                        isLastPage = page >= totalrec
                        // Appended even on page 1, since reload has already emptied the list.
                        orderslist.addAll(response.data?.orderList ?: listOf())
                        liveOrdersAdapter.notifyDataSetChanged()
                        mBinding.nodata.visibility = if (orderslist.isEmpty()) View.VISIBLE else View.GONE
                    } else if (response is OrdersModel) {
                        CheckValidations.showerror(contxt, response.message, contxt.getString(R.string.error))
                        if (response.session != null) {
                            // The sign-out waits 2000 ms so the message can be read first.
                            Handler(Looper.getMainLooper()).postDelayed({ CheckValidations.logout(contxt) }, 2000)
                        }
                    } else {
                        CheckValidations.showerror(contxt, contxt.getString(R.string.networkerror), contxt.getString(R.string.error))
                    }
                }
            })
    }

    override fun onOrderClick(position: Int) {
        selorder = orderslist.get(position).id!!
        selposition = position
        // OrderDetailDialog answers through manageerror on this fragment.
        OrderDetailDialog(contxt, selorder, this).showdialog()
    }

    /** From OrderDetailDialog: 2 a driver was assigned (the order is now in progress), 1 any other change. */
    override fun manageerror(actionstatus: Int) {
        // Status 2 with a handler passes the order id, row and status on; anything else, including
        // 2 when no handler was given, reloads the list.
        if (actionstatus == 2 && updatemanageorderview != null) {
            updatemanageorderview!!.updateorderview(selorder, selposition, actionstatus)
        } else {
            reload()
        }
    }
}
