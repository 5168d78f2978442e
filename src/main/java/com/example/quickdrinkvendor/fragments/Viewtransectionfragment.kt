/*
 * Shows a paginated list of a vendor's transactions for a date range, filtered by a status tab, an
 * optional search keyword and a store, and can download the same range as a CSV file. Tab clicks,
 * date picks, searches, swipe refreshes and store selections each reset page to 1, clear
 * transectionslist and call getalltransetionswebservice, which appends the returned page to the
 * list the adapter shows. The store filter reaches that request through shared preferences:
 * tempstoreid and tempstoretype are saved before allorders() runs. They come either from the store
 * spinner or, when login_type is set, from the logged-in store id. The nested
 * PaginationScrollListener asks for the next page when the end of the list is on screen, and
 * isLoading keeps this to one request in flight.
 */
package com.example.quickdrinkvendor.fragments

import android.app.DatePickerDialog
import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.example.quickdrinkvendor.Adapters.Viewtransectionadapter
import com.example.quickdrinkvendor.Models.AllTransectionsmodel
import com.example.quickdrinkvendor.Models.CsvModel
import com.example.quickdrinkvendor.Models.StoreListModel
import com.example.quickdrinkvendor.Models.Transectionorders
import com.example.quickdrinkvendor.R
import com.example.quickdrinkvendor.databinding.FragmentViewtransectionfragmentBinding
import com.example.quickdrinkvendor.dialog.Loading
import com.example.quickdrinkvendor.interface_.Handlenoticount
import com.example.quickdrinkvendor.interface_.Manageeditprofile
import com.example.quickdrinkvendor.utils.GetResponseCallback
import com.example.quickdrinkvendor.utils.MyConstant
import com.example.quickdrinkvendor.utils.Services
import com.example.quickdrinkvendor.utils.SharedPreferenceHelper
import com.google.gson.Gson
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import utils.CheckValidations

class Viewtransectionfragment(
    context: Context,
    managefragment: Manageeditprofile,
    handlenoticount: Handlenoticount
) : Fragment(), View.OnClickListener, AdapterView.OnItemSelectedListener {
    /**
     * Assigned in the init block from the constructor argument of the same name.
     */
    var managefragment: Manageeditprofile
    lateinit var linearLayoutManager: LinearLayoutManager
    /**
     * Page number sent with every transaction request; every reset path sets it back to 1, and
     * only loadMoreItems raises it.
     */
    var page = 1
    /**
     * Set to true just before a next-page request and cleared at the top of onResponse, whether or
     * not that response succeeded.
     */
    var isLoading = false
    var isLastPage = false
    /**
     * Stays 0 until the first successful response, so no further page can be requested before
     * then.
     */
    var totalrec = 0
    lateinit var viewtransectionadapter: Viewtransectionadapter
    lateinit var loading: Loading
    lateinit var mBinding: FragmentViewtransectionfragmentBinding
    /**
     * Label of the selected tab, lowercased and sent as the status filter; onCreateView starts it
     * at the allkeyword string.
     */
    var seltab = ""
    /**
     * fromyear, frommonth and fromday keep the last "from" pick exactly as the picker gave it, so
     * frommonth is 0-based (March is "2"); the "to" picker uses them to set its minimum date.
     */
    var fromyear = ""
    var frommonth = ""
    var fromday = ""
    /**
     * Store id used by download_csv; the spinner sets it to "0" for all stores or to the chosen
     * store's id.
     */
    var storeid = ""
    /**
     * Either "all" or "store"; it is sent with the CSV request and saved as tempstoretype for list
     * requests.
     */
    var storetype = ""
    /**
     * defaultstore and defstoreid hold the store chosen by getStoreList_webservice, which
     * setdriversspinner then preselects.
     */
    var defaultstore = ""
    var defstoreid = ""
    var type = ""
    /**
     * Stores from the last successful store-list response, in server order; spinner position p
     * maps to storeList[p - 1].
     */
    var storeList: ArrayList<StoreListModel.Data.Store> = ArrayList<StoreListModel.Data.Store>()

    /**
     * Spinner labels: index 0 is the allkeyword label and each later index is a store name, so it
     * always holds one more entry than storeList.
     */
    var spinnerstoreList = ArrayList<String>()
    lateinit var arrayAdapter: ArrayAdapter<String>
    /**
     * This same list object is passed to the adapter, so it is always changed in place (clear,
     * addAll) and then notifyDataSetChanged is called; putting a new list here would cut it off
     * from the adapter.
     */
    var transectionslist = ArrayList<Transectionorders>()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with attachToRoot false because the fragment returns the root view itself and
        // the host attaches it.
        mBinding =
            DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_viewtransectionfragment,
                container,
                false
            )
        linearLayoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        loading = Loading(requireContext())
        seltab = resources.getString(R.string.allkeyword)
        mBinding.inventoryProducts.inventoryRecyclerview.setLayoutManager(linearLayoutManager)
        // The adapter is created over the list while the list is empty; later responses fill the
        // list.
        viewtransectionadapter = Viewtransectionadapter(requireContext(), transectionslist)
        mBinding.inventoryProducts.inventoryRecyclerview.setAdapter(viewtransectionadapter)
        // Must run before any SharedPreferenceHelper.get below, such as the store_id and
        // login_type reads.
        SharedPreferenceHelper.initialize(requireContext())
        mBinding.allorders.setOnClickListener(this)
        mBinding.deliverorders.setOnClickListener(this)
        mBinding.returnedorders.setOnClickListener(this)
        mBinding.fromdate.setOnClickListener(this)
        mBinding.todate.setOnClickListener(this)
        mBinding.tvDownload.setOnClickListener(this)

        // Both date fields start at today in the same yyyy-MM-dd form that datepicker writes, so
        // the first request covers only today.
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        var currentDate = sdf.format(Date())
        mBinding.fromdatetext.setText(currentDate)
        mBinding.todatetext.setText(currentDate)
        // The logged-in store id; a later spinner selection replaces it.
        storeid = SharedPreferenceHelper.get(MyConstant.store_id)
        transectionslist.clear()
        // A refresh clears the search box and refetches page 1 with no keyword. The spinner is
        // stopped at once instead of waiting for the response.
        mBinding.inventoryProducts.swipref.setOnRefreshListener(object :
            SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {

                if (CheckValidations.isNetworkAvailable(requireActivity())) {
                    mBinding.searchorder.setText("")
                    transectionslist.clear()
                    page = 1
                    mBinding.inventoryProducts.swipref.setRefreshing(false)
                    getalltransetionswebservice(seltab, "")

                } else {
                    mBinding.inventoryProducts.swipref.setRefreshing(false)
                    CheckValidations.showerror(
                        context,
                        context!!.resources.getString(R.string.nointernet),
                        ""
                    )
                }
            }

        })
        // The base class calls loadMoreItems on every scroll event while the end of the list is
        // visible, so the guard inside must stop duplicate requests.
        mBinding.inventoryProducts.inventoryRecyclerview.addOnScrollListener(object :
            PaginationScrollListener(linearLayoutManager) {
            override fun loadMoreItems() {
                // One page at a time: nothing more is asked until the page on its way is in. With
                // totalPage 3, scrolling fetches pages 2 and 3, and page 4 is not fetched.
                // totalrec holds the server's page count, not a row count.
                if (!isLoading && totalrec > page) {
                    isLoading = true
                    page += 1
                    getalltransetionswebservice(seltab, mBinding.searchorder.text.toString())
                }
            }

            override fun isLastPage(): Boolean {
                return isLastPage
            }

            override fun isLoading(): Boolean {
                return isLoading
            }
        })
        // Only the Done action or an Enter key event starts a search; returning false leaves the
        // event to the default editor handling too.
        mBinding.searchorder.imeOptions = EditorInfo.IME_ACTION_DONE
        mBinding.searchorder.setOnEditorActionListener { v, actionId, event ->
            if (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER || actionId == EditorInfo.IME_ACTION_DONE) {
                // Offline, the search does nothing and shows no message.
                if (CheckValidations.isNetworkAvailable(requireActivity())) {
                    page = 1
                    transectionslist.clear()
                    getalltransetionswebservice(seltab, mBinding.searchorder.getText().toString())

                }
            }
            false
        }
        // With no login_type the user picks a store, and the first fetch waits for the spinner's
        // selection. Otherwise the fixed store is saved to the temp preferences first, because
        // getalltransetionswebservice reads the store from there.
        if (SharedPreferenceHelper.get(MyConstant.login_type).isNullOrEmpty()) {
            mBinding.storespinner.visibility = View.VISIBLE
            mBinding.tvStorspinner.visibility = View.GONE
            getStoreList_webservice()
        } else {
            mBinding.storespinner.visibility = View.GONE
            mBinding.tvStorspinner.visibility = View.VISIBLE
            storetype = "store"
            SharedPreferenceHelper.save(MyConstant.tempstoretype, storetype)
            SharedPreferenceHelper.save(
                MyConstant.tempstoreid,
                SharedPreferenceHelper.get(MyConstant.store_id)
            )
            allorders()
        }


        return mBinding.getRoot()
    }

    /**
     * Sends the dates in the two text fields, the store from the temp preferences, the lowercased
     * tab, the current page and the keyword. A successful response updates the four summary
     * counters, saves the page count and appends that page's orders to the shared list.
     */
    private fun getalltransetionswebservice(seltab: String, keyword: String) {
        Log.e("TAG", "getsaleswebservice")
        if (CheckValidations.isNetworkAvailable(requireActivity())) {
            // An empty tempstoreid preference is sent as 0.
            var tempstoreid = 0
            if (SharedPreferenceHelper.get(MyConstant.tempstoreid).isNotEmpty()) {
                tempstoreid = SharedPreferenceHelper.get(MyConstant.tempstoreid).toInt()
            }
            Services.gettransectionsapi(
                requireActivity(),
                MyConstant.bearer + SharedPreferenceHelper.get(MyConstant.token),
                mBinding.fromdatetext.text.toString(),
                mBinding.todatetext.text.toString(),
                tempstoreid,
                SharedPreferenceHelper.get(MyConstant.tempstoretype),
                seltab.lowercase(Locale.getDefault()),
                page,
                keyword,
                object : GetResponseCallback {
                    override fun onResponse(response: Any?) {
                        // Clearing this first means any response, success or error, lets the next
                        // page be requested.
                        isLoading = false
                        if (response != null) {
                            if (response is AllTransectionsmodel) {
                                val transectionsmodel: AllTransectionsmodel = response
                                if (transectionsmodel.status == true) {
                                    // Page count from the server, which loadMoreItems compares
                                    // against page.
                                    totalrec = transectionsmodel.data!!.totalPage!!
                                    Log.e(
                                        "TAG",
                                        "onResponse: " + Gson().toJson(transectionsmodel.data!!.orderList)
                                    )
                                    // The counters are replaced by each response, not added, so
                                    // each page leaves the same totals on screen.
                                    mBinding.total.setText(
                                        transectionsmodel.data!!.totalOrder.toString()
                                    )
                                    mBinding.completed.setText(
                                        transectionsmodel.data!!.completeOrder.toString()
                                    )
                                    mBinding.returned.setText(
                                        transectionsmodel.data!!.returnedOrder.toString()
                                    )
                                    mBinding.cancel.setText(
                                        transectionsmodel.data!!.cancelOrder.toString()
                                    )
                                    // Orders are appended, so earlier pages stay on screen; resets
                                    // clear the list before page 1 is fetched.
                                    transectionslist.addAll(transectionsmodel.data!!.orderList)
                                    viewtransectionadapter.notifyDataSetChanged()
                                    // The no-data view and the download link depend only on the
                                    // page just received, not on the whole list.
                                    if (transectionsmodel.data!!.orderList.size == 0) {
                                        mBinding.inventoryProducts.nodata.visibility = View.VISIBLE
                                        mBinding.tvDownload.setVisibility(View.GONE)
                                    } else {
                                        mBinding.inventoryProducts.nodata.visibility = View.GONE
                                        mBinding.tvDownload.setVisibility(View.VISIBLE)

                                    }
                                } else {
                                    CheckValidations.showerror(context, transectionsmodel.message, "")
                                    // A non-null session in a failed response shows the message
                                    // and then logs out after a 2-second delay.
                                    if (transectionsmodel.getsession() != null) {
                                        Handler().postDelayed({
                                            CheckValidations.logout(requireContext())
                                        }, 2000)
                                    }
                                }
                            } else {
                                CheckValidations.showerror(
                                    context,
                                    resources.getString(R.string.networkerror),
                                    ""
                                )
                            }
                        } else {
                            CheckValidations.showerror(
                                context,
                                resources.getString(R.string.networkerror),
                                ""
                            )
                        }
                    }

                })
        } else {
            CheckValidations.showerror(context, context!!.resources.getString(R.string.nointernet), "")
        }
    }

    /**
     * Each id maps to one action; ids not listed here are ignored.
     */
    override fun onClick(v: View?) {

            when (v!!.getId()) {
                R.id.allorders -> allorders()
                R.id.deliverorders -> deliverorders()
                R.id.returnedorders -> returnedorders()
                R.id.todate-> {
                    // The "to" picker opens only while the from-date text is non-empty;
                    // onCreateView fills that text with today's date.
                    if (mBinding.fromdatetext.text.toString().length != 0) {
                        datepicker(v, "to")
                    }
                }
                R.id.tvDownload -> {
                    download_csv()
                }
                R.id.fromdate -> datepicker(v, "from")
            }


    }

    /**
     * Requests a CSV for the current dates, tab, storetype and storeid. It uses the fields rather
     * than the temp preferences and sends no page or keyword. On success it gives the returned
     * link to the system DownloadManager and shows a message.
     */
    private fun download_csv() {
        var timestamp = "";
        Log.e(
            "TAG",
            "download_csv: " + mBinding.fromdatetext.text + "---" + mBinding.todatetext.text + "---" + storetype + "---" + storeid.toInt()
        )
        // Every branch of onResponse hides this dialog again.
        loading.showDialog()
        Services.get_transaction_csv(
            requireContext(),
            MyConstant.bearer + SharedPreferenceHelper.get(MyConstant.token),
            mBinding.fromdatetext.text.toString(),
            mBinding.todatetext.text.toString(),
            storetype,
            storeid.toInt(),
            seltab.lowercase(Locale.getDefault()),
            object : GetResponseCallback {
                override fun onResponse(response: Any?) {
                    if (response != null) {
                        if (response is CsvModel) {
                            val csvmodel: CsvModel = response
                            if (csvmodel.status == true) {
                                Log.e("TAG", "onResponse: " + csvmodel.data!!.fileLink)
                                // Put into the file name so that each download in the Downloads
                                // folder gets a distinct name.
                                timestamp = System.currentTimeMillis().toString()
                                val downloadmanager =
                                    activity!!.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

                                downloadmanager.enqueue(
                                    DownloadManager.Request(Uri.parse(csvmodel.data!!.fileLink)).apply {
                                        // Both mobile and Wi-Fi are allowed, so the download does
                                        // not wait for one kind of network.
                                        setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE or DownloadManager.Request.NETWORK_WIFI)
                                        setTitle(resources.getString(R.string.donload_msg))
                                        setDescription(resources.getString(R.string.downloading_text))
                                        allowScanningByMediaScanner()
                                       setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)
                                        // This call replaces the value set just above, so the
                                        // notification shows during the download and stays after
                                        // it completes.
                                        setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                                        setDestinationInExternalPublicDir(
                                            Environment.DIRECTORY_DOWNLOADS,
                                            "Quick Drink Transactions "+timestamp+".csv",
                                        )
                                        setMimeType("*/*")
                                    })
                                CheckValidations.showerror(
                                    context,
                                    resources.getString(R.string.file_downloading),
                                    ""
                                )
                                // The dialog is hidden as soon as the request is queued; the
                                // system download service carries on after that.
                                loading.hideDialog()
                            } else {
                                loading.hideDialog()
                                CheckValidations.showerror(
                                    context,
                                    csvmodel.message.toString(),
                                    ""
                                )
                                if (csvmodel.session != null) {
                                    Handler().postDelayed({
                                        CheckValidations.logout(requireContext())
                                    }, 2000)
                                }
                            }
                        } else {
                            loading.hideDialog()
                            CheckValidations.showerror(
                                context,
                                resources.getString(R.string.networkerror),
                                resources.getString(R.string.error)
                            )

                        }
                    } else {
                        loading.hideDialog()
                        CheckValidations.showerror(
                            context,
                            resources.getString(R.string.networkerror),
                            resources.getString(R.string.error)
                        )
                    }
                }

            })

    }

    /**
     * Opens a date picker set to today that allows no future date. A pick is written to the
     * matching field as yyyy-MM-dd, and then the list is reset and refetched with the search box
     * cleared.
     */
    private fun datepicker(
        rootview: View,
        seldate: String
    ) {
        val c = Calendar.getInstance()
        val mYear = c[Calendar.YEAR]
        val mMonth = c[Calendar.MONTH]
        val mDay = c[Calendar.DAY_OF_MONTH]
        // date picker dialog
        val datePickerDialog = DatePickerDialog(
            requireContext(), R.style.datepicker,
            DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
                if (seldate == "from") {
                    // Raw picker values are kept unpadded and 0-based for the minimum date of the
                    // "to" picker.
                    fromyear = year.toString()
                    frommonth = monthOfYear.toString()
                    fromday = dayOfMonth.toString()
                    // The picker's month is 0-based, hence the + 1; monthOfYear 8 and dayOfMonth 7
                    // give "-09-07".
                    val month =
                        if (monthOfYear + 1 < 10) "0" + (monthOfYear + 1) else (monthOfYear + 1).toString()
                    val day =
                        if (dayOfMonth < 10) "0" + dayOfMonth else dayOfMonth.toString()
                    mBinding.fromdatetext.setText(
                        year.toString() + "-" + month + "-" + day
                    )
                    transectionslist.clear()
                    page = 1
                    mBinding.searchorder.setText("")
                    getalltransetionswebservice(seltab, "")
                } else {

                    // Same formatting as the "from" branch, but nothing is kept for later pickers.
                    val month =
                        if (monthOfYear + 1 < 10) "0" + (monthOfYear + 1) else (monthOfYear + 1).toString()
                    val day =
                        if (dayOfMonth < 10) "0" + dayOfMonth else dayOfMonth.toString()
                    mBinding.todatetext.setText(
                        year.toString() + "-" + month + "-" + day
                    )
                    transectionslist.clear()
                    page = 1
                    mBinding.searchorder.setText("")
                    getalltransetionswebservice(seltab, "")
                }
            },
            mYear,
            mMonth,
            mDay
        )
        // The maximum date is today, so neither end of the range can be in the future.
        datePickerDialog.datePicker.setMaxDate(c.timeInMillis)
        // When a "from" date was picked, the "to" picker cannot go before it. Without one, c_to
        // stays at now, so today is both the minimum and the maximum.
        if (seldate == "to") {
            val c_to = Calendar.getInstance()
            if (fromyear.isNotEmpty()) {
                // Indexed assignment is Calendar.set(year, month, day); month here is the 0-based
                // value kept from the picker.
                c_to[fromyear.toInt(), frommonth.toInt()] = fromday.toInt()
            }
            datePickerDialog.datePicker.setMinDate(c_to.timeInMillis)

            datePickerDialog.datePicker.setMinDate(c_to.timeInMillis)


        }
        // display the dialog
        datePickerDialog.show()
    }

    /**
     * Switches to the returned tab: it resets paging and search, refetches, then gives this tab
     * the selected background and primary tint. The other two tabs fall back to the unselected
     * style.
     */
    private fun returnedorders() {
        page = 1
        seltab = resources.getString(R.string.returned)
        transectionslist.clear()
        mBinding.searchorder.setText("")
        getalltransetionswebservice(seltab, "")
        mBinding.allorders.setBackgroundDrawable(resources.getDrawable(R.drawable.unselectedtab))
        mBinding.deliverorders.setBackgroundDrawable(resources.getDrawable(R.drawable.unselectedtab))
        mBinding.returnedorders.setBackgroundDrawable(resources.getDrawable(R.drawable.selectedtab))

        mBinding.allorderstext.setTextColor(resources.getColor(R.color.text_color))
        // Index 0 of getCompoundDrawables is the drawable on the left of the text, tinted to match
        // it.
        mBinding.allorderstext.getCompoundDrawables()[0].setTint(resources.getColor(R.color.text_color))
        mBinding.deliverorderstext.setTextColor(resources.getColor(R.color.text_color))
        mBinding.deliverorderstext.getCompoundDrawables()[0].setTint(resources.getColor(R.color.text_color))
        mBinding.returnedorderstext.setTextColor(resources.getColor(R.color.colorPrimary))
        mBinding.returnedorderstext.getCompoundDrawables()[0].setTint(resources.getColor(R.color.colorPrimary))

    }

    /**
     * Same steps as returnedorders, with the delivered label and the middle tab highlighted.
     */
    private fun deliverorders() {
        page = 1
        seltab = resources.getString(R.string.delivered)
        transectionslist.clear()
        mBinding.searchorder.setText("")
        getalltransetionswebservice(seltab, "")
        mBinding.allorders.setBackgroundDrawable(resources.getDrawable(R.drawable.unselectedtab))
        mBinding.deliverorders.setBackgroundDrawable(resources.getDrawable(R.drawable.selectedtab))
        mBinding.returnedorders.setBackgroundDrawable(resources.getDrawable(R.drawable.unselectedtab))

        mBinding.allorderstext.setTextColor(resources.getColor(R.color.text_color))
        mBinding.allorderstext.getCompoundDrawables()[0].setTint(resources.getColor(R.color.text_color))
        mBinding.deliverorderstext.setTextColor(resources.getColor(R.color.colorPrimary))
        mBinding.deliverorderstext.getCompoundDrawables()[0].setTint(resources.getColor(R.color.colorPrimary))
        mBinding.returnedorderstext.setTextColor(resources.getColor(R.color.text_color))
        mBinding.returnedorderstext.getCompoundDrawables()[0].setTint(resources.getColor(R.color.text_color))

    }

    /**
     * Same steps as returnedorders with the allkeyword label; onCreateView and onItemSelected also
     * call it to start a fresh fetch.
     */
    private fun allorders() {
        page = 1
        seltab = resources.getString(R.string.allkeyword)
        transectionslist.clear()
        mBinding.searchorder.setText("")
        getalltransetionswebservice(seltab, "")
        mBinding.allorders.setBackgroundDrawable(resources.getDrawable(R.drawable.selectedtab))
        mBinding.deliverorders.setBackgroundDrawable(resources.getDrawable(R.drawable.unselectedtab))
        mBinding.returnedorders.setBackgroundDrawable(resources.getDrawable(R.drawable.unselectedtab))

        mBinding.allorderstext.setTextColor(resources.getColor(R.color.colorPrimary))
        mBinding.allorderstext.getCompoundDrawables()[0].setTint(resources.getColor(R.color.colorPrimary))
        mBinding.deliverorderstext.setTextColor(resources.getColor(R.color.text_color))
        mBinding.deliverorderstext.getCompoundDrawables()[0].setTint(resources.getColor(R.color.text_color))
        mBinding.returnedorderstext.setTextColor(resources.getColor(R.color.text_color))
        mBinding.returnedorderstext.getCompoundDrawables()[0].setTint(resources.getColor(R.color.text_color))
    }


    /**
     * Loads the stores, rebuilds storeList and the spinner labels, and picks a default store. With
     * login_type set the default is the first store; otherwise it is a store marked isDefault ==
     * 1. It then hands off to setdriversspinner.
     */
    private fun getStoreList_webservice() {

        Services.getStoreList(
            requireContext(), MyConstant.bearer + SharedPreferenceHelper.get(
                MyConstant.token
            ), true, object : GetResponseCallback {
                override fun onResponse(response: Any?) {
                    Log.e("TAG", "onResponse: " + Gson().toJson(response))
                    if (response != null) {
                        if (response is StoreListModel) {
                            val storerlist: StoreListModel = response
                            if (storerlist.status == true) {
                                storeList.clear()
                                spinnerstoreList.clear()
                                storeList.addAll(storerlist.data?.storeList!!)
                                // The range runs from 0 to the store count: with 3 stores it
                                // yields 4 labels, the all label and then names 0 to 2 shifted by
                                // one.
                                for (i in 0..storerlist.data?.storeList!!.size + 1 - 1) {
                                    if (i == 0) {
                                        spinnerstoreList.add(resources.getString(R.string.allkeyword))
                                    } else {
                                        spinnerstoreList.add(storerlist.data?.storeList!![i - 1].storeName.toString())
                                    }
                                }

                                // With an empty list no default is chosen and defstoreid keeps its
                                // previous value.
                                if (storeList.size > 0) {
                                    if (!SharedPreferenceHelper.get(MyConstant.login_type)
                                            .isNullOrEmpty()
                                    ) {
                                        mBinding.tvStorspinner.setText(storeList.get(0).storeName)
                                        defaultstore = storeList.get(0).storeName!!
                                        defstoreid = storeList.get(0).id!!.toString()
                                        storetype = "store"
                                    } else {
                                        // The loop does not stop at a match, so if several stores
                                        // have isDefault == 1, the last one wins.
                                        for (i in 0..storeList.size - 1) {
                                            if (storeList.get(i).isDefault != null && storeList.get(
                                                    i
                                                ).isDefault == 1
                                            ) {
                                                defaultstore = storeList.get(i).storeName!!
                                                defstoreid = storeList.get(i).id!!.toString()
                                                storetype = "store"

                                            }
                                        }
                                    }

                                }
                                setdriversspinner()
                            } else {
                                CheckValidations.showerror(context, storerlist.message.toString(), "")
                                if (storerlist.session != null) {
                                    Handler().postDelayed({
                                        CheckValidations.logout(requireContext())
                                    }, 2000)
                                }
                            }
                        } else {
                            CheckValidations.showerror(
                                context, resources.getString(R.string.networkerror),
                                resources.getString(R.string.error)
                            )
                        }
                    } else {
                        CheckValidations.showerror(
                            context, resources.getString(R.string.networkerror),
                            resources.getString(R.string.error)
                        )
                    }
                }
            })
    }

    /**
     * Binds the labels to the spinner and selects the default store if one is set; otherwise
     * position 0, all stores, stays selected. The selection then reaches onItemSelected, which
     * saves the filter and fetches.
     */
    private fun setdriversspinner() {
        mBinding.storespinner.setOnItemSelectedListener(this)
        arrayAdapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_item, spinnerstoreList)
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        Log.e("TAG", "setdriversspinner: " + storeList.size)
        Log.e("TAG", "setdriversspinner: " + defstoreid)
        mBinding.storespinner.setAdapter(arrayAdapter)

        if (storeList.size > 0) {
            for (i in 0..storeList.size - 1) {
                if (storeList.get(i).id.toString() == defstoreid) {
                    storeid = defstoreid
                    // Plus one because spinner position 0 is the all label, not a store.
                    mBinding.storespinner.setSelection(i + 1)
                    storetype = "store"
                }
            }

        }
    }

    /**
     * Turns a spinner position into the store filter, saves it to the temp preferences that
     * getalltransetionswebservice reads, then restarts on the all tab.
     */
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        if (position == 0) {
            storeid = "0"
            storetype = "all"
        } else {
            // Position 2 maps to storeList[1], since position 0 is the all entry.
            storeid = storeList.get(position - 1).id.toString()
            storetype = "store"
        }
        SharedPreferenceHelper.save(MyConstant.tempstoretype, storetype)
        SharedPreferenceHelper.save(MyConstant.tempstoreid, storeid)
        allorders()
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }

    /*
    *   Scroll listener that asks for more items once the end of the list is visible
    * */
    abstract class PaginationScrollListener(
        var layoutManager:
        LinearLayoutManager
    ) :
        RecyclerView.OnScrollListener() {
        /**
         * Fires when the last loaded row is on screen. For example, with 10 items and 4 visible
         * from position 6, 4 + 6 >= 10 triggers a load. It never reads isLastPage or isLoading
         * itself, so loadMoreItems must check them.
         */
        override fun onScrolled(
            recyclerView: RecyclerView,
            dx: Int,
            dy: Int
        ) {
            super.onScrolled(recyclerView, dx, dy)
            val visibleItemCount = layoutManager.childCount
            val totalItemCount = layoutManager.itemCount
            val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
            if (visibleItemCount + firstVisibleItemPosition >= totalItemCount) {
                // findFirstVisibleItemPosition gives -1 when nothing is shown, and an empty list
                // would pass the first check, so this stops a load with no rows.
                if (firstVisibleItemPosition >= 0) {
                    loadMoreItems()
                }
            }
        }

        abstract fun loadMoreItems()
        abstract fun isLastPage(): Boolean
        abstract fun isLoading(): Boolean
    }

    /**
     * Only managefragment is kept; the other constructor arguments are not stored.
     */
    init {
        this.managefragment = managefragment
    }

}
