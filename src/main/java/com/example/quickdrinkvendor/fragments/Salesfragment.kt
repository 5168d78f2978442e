/*
 * Both dates start at today, and onCreateView then branches on login_type. When login_type is
 * empty, the store list is fetched into a spinner and the spinner's selection makes the first
 * sales request; otherwise the spinner is hidden and sales are asked for at once for the stored
 * store id. storetype and storeid hold the current choice. Every picked date and every spinner
 * selection calls getsales_webservice again, and its answer fills the five figures in the layout.
 */
package com.example.quickdrinkvendor.fragments

import android.app.DatePickerDialog
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.example.quickdrinkvendor.Models.Salesmodel
import com.example.quickdrinkvendor.Models.StoreListModel
import com.example.quickdrinkvendor.R
import com.example.quickdrinkvendor.databinding.FragmentSalesBinding
import com.example.quickdrinkvendor.interface_.Handlenoticount
import com.example.quickdrinkvendor.interface_.Managebackbutton
import com.example.quickdrinkvendor.interface_.Manageeditprofile
import com.example.quickdrinkvendor.utils.GetResponseCallback
import com.example.quickdrinkvendor.utils.MyConstant
import com.example.quickdrinkvendor.utils.Services
import com.example.quickdrinkvendor.utils.SharedPreferenceHelper
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import utils.CheckValidations

/**
 * Sales figures for a from/to date range (yyyy-MM-dd, today by default) and a store. An owner picks
 * "All" or one of the stores (the default store first); a manager's figures are those of the
 * signed-in store. The button opens the transactions through manageeditprofile.
 */
class Salesfragment(
    context: Context,
    manageeditprofile: Manageeditprofile,
    managebackbutton: Managebackbutton,
    handlenoticount: Handlenoticount
) : Fragment(), View.OnClickListener, AdapterView.OnItemSelectedListener {
    var manageeditprofile: Manageeditprofile = manageeditprofile
    var managebackbutton: Managebackbutton = managebackbutton
    var handlenoticount: Handlenoticount = handlenoticount
    lateinit var mBinding: FragmentSalesBinding
    /** "all" with storeid "0", or "store" with the store's id. */
    var storetype = "all"
    /**
     * Kept as text because it is sent as text; an empty value goes out as "0".
     */
    var storeid = "0"
    /**
     * Spinner position minus 1 indexes this list, since position 0 is "All".
     */
    var storeList = ArrayList<StoreListModel.Data.Store>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_sales, container, false)
        mBinding.fromdate.setOnClickListener(this)
        mBinding.todate.setOnClickListener(this)
        mBinding.tvTransactions.setOnClickListener(this)
        // from and to start equal, so the first request covers a single day.
        val today = SimpleDateFormat("yyyy-MM-dd").format(Date())
        mBinding.fromdatetext.text = today
        mBinding.todatetext.text = today
        managebackbutton.managebackbtn(false, resources.getString(R.string.sales))
        CheckValidations.getnotificationscountwebservice(requireContext(), handlenoticount)
        // A null or empty login_type takes the store list path; no sales request is made here, it
        // comes from onItemSelected once the spinner reports its selection.
        if (SharedPreferenceHelper.get(MyConstant.login_type).isNullOrEmpty()) {
            getStoreList_webservice()
        } else {
            mBinding.storespinner.visibility = View.GONE
            storetype = "store"
            // May be empty when no store id was stored; getsales_webservice then sends "0".
            storeid = SharedPreferenceHelper.get(MyConstant.store_id)
            getsales_webservice()
        }
        return mBinding.root
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.fromdate -> datepicker(true)
            R.id.todate -> datepicker(false)
            R.id.tvTransactions -> manageeditprofile.manageprofile("alltransections")
        }
    }

    /** No date after today; the to date no earlier than the from date. */
    private fun datepicker(from: Boolean) {
        val format = SimpleDateFormat("yyyy-MM-dd")
        val c = Calendar.getInstance()
        // The dialog opens on the date already in the field being changed.
        c.time = format.parse((if (from) mBinding.fromdatetext else mBinding.todatetext).text.toString())!!
        val dialog = DatePickerDialog(requireContext(), R.style.datepicker, { _, year, month, day ->
            val picked = Calendar.getInstance()
            // Only year, month and day are set; the time of day from getInstance is dropped by the
            // format.
            picked.set(year, month, day)
            val text = format.format(picked.time)
            if (from) {
                mBinding.fromdatetext.text = text
                // Zero-padded yyyy-MM-dd text sorts in date order, so a plain string comparison
                // finds a from date after the to date and moves the to date up to match.
                if (text > mBinding.todatetext.text.toString()) mBinding.todatetext.text = text
            } else {
                mBinding.todatetext.text = text
            }
            // Each pick asks for the figures again with the current store choice.
            getsales_webservice()
        }, c[Calendar.YEAR], c[Calendar.MONTH], c[Calendar.DAY_OF_MONTH])
        // Today is the latest day for both dates.
        dialog.datePicker.maxDate = System.currentTimeMillis()
        // Only the to date gets a minimum: the from date shown when the dialog opens.
        if (!from) dialog.datePicker.minDate = format.parse(mBinding.fromdatetext.text.toString())!!.time
        dialog.show()
    }

    private fun getStoreList_webservice() {
        Services.getStoreList(requireContext(), MyConstant.bearer + SharedPreferenceHelper.get(MyConstant.token), true,
            object : GetResponseCallback {
                override fun onResponse(response: Any?) {
                    if (!isAdded) return // the user left Sales before the list came
                    if (response is StoreListModel) {
                        if (response.status == true) {
                            storeList.clear()
                            // A null list becomes empty, leaving only the "All" entry.
                            storeList.addAll(response.data?.storeList ?: emptyList())
                            val names = ArrayList<String>()
                            names.add(resources.getString(R.string.allkeyword))
                            storeList.forEach { names.add(it.storeName.toString()) }
                            val adapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_item, names)
                            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                            mBinding.storespinner.adapter = adapter
                            // +1 skips the leading "All" entry; with no default store "All" stays.
                            mBinding.storespinner.setSelection(storeList.indexOfFirst { it.isDefault == 1 } + 1)
                            // Attached after the adapter and selection are set, so the selection
                            // reaches onItemSelected and makes the first sales request.
                            mBinding.storespinner.onItemSelectedListener = this@Salesfragment
                        } else {
                            // A refusal shows the server message; a session value also signs out
                            // 2000 ms later.
                            CheckValidations.showerror(context, response.message.toString(), "")
                            if (response.session != null) {
                                Handler().postDelayed({ CheckValidations.logout(requireContext()) }, 2000)
                            }
                        }
                    } else {
                        // A reply that is not a StoreListModel, null included, shows the network
                        // error.
                        CheckValidations.showerror(context, resources.getString(R.string.networkerror), resources.getString(R.string.error))
                    }
                }
            })
    }

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // Position 0 is "All" and sets the store id to "0"; position n picks storeList[n - 1].
        if (position == 0) {
            storetype = "all"
            storeid = "0"
        } else {
            storetype = "store"
            storeid = storeList[position - 1].id.toString()
        }
        getsales_webservice()
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }

    private fun getsales_webservice() {
        // Without a network nothing is sent, and the figures on screen stay as they were.
        if (!CheckValidations.isNetworkAvailable(requireContext())) {
            CheckValidations.showerror(context, resources.getString(R.string.nointernet), "")
            return
        }
        // ifEmpty sends "0" for an empty store id, the same value that "All" uses.
        Services.getsalesdataapi(requireActivity(), MyConstant.bearer + SharedPreferenceHelper.get(MyConstant.token),
            mBinding.fromdatetext.text.toString(), mBinding.todatetext.text.toString(), storeid.ifEmpty { "0" }, storetype,
            object : GetResponseCallback {
                override fun onResponse(response: Any?) {
                    if (response is Salesmodel) {
                        val data = response.data
                        // A success without data is handled as a refusal.
                        if (response.status == true && data != null) {
                            // totalSales is shown as the server sends it; the order counts are
                            // turned into text.
                            mBinding.totalSales.text = data.totalSales
                            mBinding.totalOrders.text = data.totalOrders.toString()
                            mBinding.completed.text = data.completeOrder.toString()
                            mBinding.returned.text = data.returnedOrder.toString()
                            mBinding.cancelled.text = data.cancelOrder.toString()
                        } else {
                            CheckValidations.showerror(context, response.message.toString(), "")
                            if (response.session != null) {
                                Handler().postDelayed({ CheckValidations.logout(requireContext()) }, 2000)
                            }
                        }
                    } else {
                        CheckValidations.showerror(context, resources.getString(R.string.networkerror), resources.getString(R.string.error))
                    }
                }
            })
    }
}
