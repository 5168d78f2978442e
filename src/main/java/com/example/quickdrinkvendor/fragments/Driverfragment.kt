/*
 * Keeps the driver list on screen in step with the server. getdrivers refills driverslist in
 * place, and the adapter reads that same list. Every add, delete or availability switch goes
 * through Services with a bearer token, and done handles the answer. done reloads after a success
 * and after a plain refusal, while failed shows the message and signs out two seconds later when
 * the reply carries a session value. Deleting needs two calls in order: onDeleteClick records the
 * row in delposition and opens the dialog, then performAction reads that row when the dialog
 * answers.
 */
package com.example.quickdrinkvendor.fragments

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.quickdrinkvendor.Adapters.Driverlistadapter
import com.example.quickdrinkvendor.Models.DriverListModel
import com.example.quickdrinkvendor.Models.Statusmodel
import com.example.quickdrinkvendor.R
import com.example.quickdrinkvendor.databinding.FragmentDriverfragmentBinding
import com.example.quickdrinkvendor.dialog.ShowOKCancelAlert
import com.example.quickdrinkvendor.interface_.DefaultStore
import com.example.quickdrinkvendor.interface_.Handlenoticount
import com.example.quickdrinkvendor.utils.GetResponseCallback
import com.example.quickdrinkvendor.utils.MyConstant
import com.example.quickdrinkvendor.utils.Services
import com.example.quickdrinkvendor.utils.SharedPreferenceHelper
import utils.CheckValidations

/**
 * The vendor's drivers with their availability at the selected store: add one (name, mobile
 * number and email checked first), delete one after a confirmation, switch availability. When the
 * number of available drivers differs from the stored one, defaultStore gets it, so the toolbar's
 * driver count and the store-opening check follow.
 */
class Driverfragment(
    context: Context,
    handlenoticount: Handlenoticount,
    defaultStore: DefaultStore
) : Fragment(), View.OnClickListener, Driverlistadapter.Listener, ShowOKCancelAlert.ListenerType {
    var contxt: Context
    var handlenoticount: Handlenoticount
    var defaultStore: DefaultStore
    lateinit var mBinding: FragmentDriverfragmentBinding
    lateinit var driverlistadapter: Driverlistadapter
    /**
     * Handed to Driverlistadapter by reference, so getdrivers clears and refills this instance; a
     * new list assigned here would leave the adapter showing the old rows.
     */
    var driverslist = ArrayList<DriverListModel.Driver>()
    /**
     * Store id sent with the list and availability requests.
     */
    var storeid = 0
    // Row of the last delete tap, read when the confirmation is answered.
    var delposition = 0

    init {
        this.contxt = context
        this.handlenoticount = handlenoticount
        this.defaultStore = defaultStore
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_driverfragment, container, false)
        CheckValidations.getnotificationscountwebservice(contxt, handlenoticount)
        driverlistadapter = Driverlistadapter(driverslist, this)
        mBinding.driversRecyclerview.layoutManager = LinearLayoutManager(activity)
        mBinding.driversRecyclerview.adapter = driverlistadapter
        mBinding.adddriver.setOnClickListener(this)
        val store = SharedPreferenceHelper.get(MyConstant.store_id)
        // An empty stored id becomes 0 before the first request.
        storeid = if (store.isEmpty()) 0 else store.toInt()
        getdrivers()
        return mBinding.root
    }

    /**
     * Read on every call, so a token stored after the fragment was built is still sent.
     */
    private fun token(): String = MyConstant.bearer + SharedPreferenceHelper.get(MyConstant.token)

    private fun getdrivers() {
        Services.getDriverList(contxt, token(), storeid, "all", object : GetResponseCallback {
            override fun onResponse(response: Any?) {
                if (response is DriverListModel && response.status == true) {
                    driverslist.clear()
                    // A missing data list counts as empty, which shows the nodata view.
                    driverslist.addAll(response.data ?: listOf())
                    driverlistadapter.notifyDataSetChanged()
                    mBinding.nodata.visibility = if (driverslist.isEmpty()) View.VISIBLE else View.GONE
                    // Only availability 1 counts; any other value is taken as unavailable.
                    val available = driverslist.count { it.availability == 1 }
                    // Compared as text with the stored count: 3 available and a stored "3" make no
                    // call, while nothing stored ("") and 0 available still differ, since "0" is
                    // not "", so the call is made.
                    if (available.toString() != SharedPreferenceHelper.get(MyConstant.active_drivers)) {
                        defaultStore.getDefaultStore(SharedPreferenceHelper.get(MyConstant.store_address), storeid, 0,
                            contxt.getString(R.string.drivers), available)
                    }
                } else if (response is DriverListModel) {
                    // A model whose status is not true passes its own message and session; any
                    // other reply, null included, is shown as a network error and never signs out.
                    failed(response.message, response.session)
                } else {
                    failed(contxt.getString(R.string.networkerror), null)
                }
            }
        })
    }

    override fun onClick(v: View?) {
        val name = mBinding.addname.text.toString().trim()
        val mobile = mBinding.addmobile.text.toString().trim()
        val email = mBinding.addemail.text.toString().trim()
        // The first failing check picks the message, in the order name, mobile, email, so a bad
        // mobile number is reported even when the email is bad too; 0 means every check passed.
        val error = when {
            name.isEmpty() -> R.string.valid_enter_name
            // matches needs the whole text to fit, so only 10 or 11 digits pass; a plus sign, a
            // space or 12 digits all fail.
            !mobile.matches(Regex("[0-9]{10,11}")) -> R.string.valid_enter_mobile
            !Patterns.EMAIL_ADDRESS.matcher(email).matches() -> R.string.valid_email
            else -> 0
        }
        if (error != 0) {
            CheckValidations.showerror(contxt, getString(error), getString(R.string.error))
            return
        }
        Services.addDriver(contxt, token(), name, mobile, email, object : GetResponseCallback {
            override fun onResponse(response: Any?) {
                // The fields are cleared only on success, so after a refusal the typed values stay
                // for correction.
                if (response is Statusmodel && response.status == true) {
                    mBinding.addname.setText("")
                    mBinding.addmobile.setText("")
                    mBinding.addemail.setText("")
                }
                done(response)
            }
        })
    }

    override fun onAvailabilityChange(position: Int, available: Boolean) {
        // The switch state goes as 1 or 0, together with the store id.
        Services.change_driver_availability(contxt, token(), driverslist.get(position).id!!, storeid,
            if (available) 1 else 0, object : GetResponseCallback {
                override fun onResponse(response: Any?) {
                    done(response)
                }
            })
    }

    override fun onDeleteClick(position: Int) {
        // Kept because the confirmation's callback does not carry the row.
        delposition = position
        ShowOKCancelAlert(contxt, getString(R.string.alert), getString(R.string.drivers_delete_confirmation), this,
            getString(R.string.yes), getString(R.string.no), 1).dialog.show()
    }

    override fun performAction(clickType: Int, screenType: Int) {
        // Only clickType 1 deletes; any other value sends nothing.
        if (clickType == 1) {
            // The row is looked up when the answer comes, so it indexes driverslist as it stands
            // at that moment.
            Services.deleteDriver(contxt, token(), driverslist.get(delposition).id!!, object : GetResponseCallback {
                override fun onResponse(response: Any?) {
                    done(response)
                }
            })
        }
    }

    /** Shows the answer and reloads the list, which also puts a refused switch back. */
    private fun done(response: Any?) {
        if (response is Statusmodel && response.status == true) {
            // Success shows the server message with an empty title, and the reload also picks up a
            // changed available count.
            CheckValidations.showerror(contxt, response.message, "")
            getdrivers()
        } else if (response is Statusmodel) {
            failed(response.message, response.session)
            // A refusal without a session reloads so the list shows the server's state again; with
            // a session there is no reload, since sign-out follows.
            if (response.session == null) getdrivers()
        } else {
            // A reply that is not a Statusmodel, null included, shows the network error and leaves
            // the list as it is.
            failed(contxt.getString(R.string.networkerror), null)
        }
    }

    private fun failed(message: String?, session: String?) {
        CheckValidations.showerror(contxt, message, contxt.getString(R.string.error))
        if (session != null) {
            // The sign-out waits 2000 ms on the main looper so the error is seen first.
            Handler(Looper.getMainLooper()).postDelayed({ CheckValidations.logout(contxt) }, 2000)
        }
    }
}
