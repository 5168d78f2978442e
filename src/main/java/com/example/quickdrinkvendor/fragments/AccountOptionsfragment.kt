/*
 * Shows the vendor account menu and turns each tap into a string key for the Manageeditprofile
 * host, which opens the matching screen. Stored preferences decide which rows appear: a non-empty
 * login type hides bank details and the manager passcode, and an empty agreement URL hides the
 * agreement row. The bank-details row first asks the server for the store's passcode status. It
 * then either opens the page directly or shows a dialog built with this fragment as its
 * Errorhandling, and manageerror finishes that route when it reports 204.
 */
package com.example.quickdrinkvendor.fragments

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.example.quickdrinkvendor.Models.PasscodeSatusModel
import com.example.quickdrinkvendor.R
import com.example.quickdrinkvendor.databinding.AccountoptionlayoutBinding
import com.example.quickdrinkvendor.dialog.Accept_orderdialog
import com.example.quickdrinkvendor.interface_.Errorhandling
import com.example.quickdrinkvendor.interface_.Manageeditprofile
import com.example.quickdrinkvendor.utils.GetResponseCallback
import com.example.quickdrinkvendor.utils.MyConstant
import com.example.quickdrinkvendor.utils.Services
import com.example.quickdrinkvendor.utils.SharedPreferenceHelper
import com.google.gson.Gson
import utils.CheckValidations

class AccountOptionsfragment(
    var contxt: Context,
    var manageeditprofile: Manageeditprofile
) : Fragment(), View.OnClickListener, Errorhandling {
    /**
     * Filled from preferences only when bank details is tapped, and read by
     * getPasscodeStatus_webservice, so it must be set before that call.
     */
    var store_id: Int = 0
    lateinit var mBinding: AccountoptionlayoutBinding
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = DataBindingUtil.inflate(inflater,
            R.layout.accountoptionlayout,
            container,
            false)
        // Any non-empty stored login type hides both the bank-details and passcode rows, so those
        // two rows can be reached only when the value is null or empty.
        if (!SharedPreferenceHelper.get(MyConstant.login_type).isNullOrEmpty()){
            mBinding.bankAccountDetails.visibility = View.GONE
            mBinding.setManagerPasscode.visibility = View.GONE
        }else{
            mBinding.bankAccountDetails.visibility = View.VISIBLE
            mBinding.setManagerPasscode.visibility = View.VISIBLE
        }

        // The agreement row is shown only when an agreement URL has been stored; null and empty
        // both hide it.
        if (SharedPreferenceHelper.get(MyConstant.agreement_url).isNullOrEmpty()){
            mBinding.agreement.visibility = View.GONE
        }else{
            mBinding.agreement.visibility = View.VISIBLE
        }

        mBinding.notificationSettings.setOnClickListener(this)
        mBinding.reviews.setOnClickListener(this)
        mBinding.setManagerPasscode.setOnClickListener(this)
        mBinding.myStores.setOnClickListener(this)

        mBinding.customerComplaints.setOnClickListener(this)

        mBinding.bankAccountDetails.setOnClickListener(this)

        mBinding.agreement.setOnClickListener(this)
        return mBinding.root



    }

    /**
     * Each branch passes a fixed key that Account_fragment.manageprofile matches exactly, so a key
     * changed here must be changed there too; only bank details does extra work before navigating.
     */
    override fun onClick(view: View?) {
        when (view!!.id) {
            R.id.notification_settings -> {
                manageeditprofile.manageprofile("noti_settings")
            }
            R.id.reviews -> {
                manageeditprofile.manageprofile("reviews")
            }
            R.id.set_manager_passcode -> {
                manageeditprofile.manageprofile("setpasscode")
            }
            R.id.my_stores -> {
                manageeditprofile.manageprofile("mystore")
            }
            R.id.customer_complaints -> {
                manageeditprofile.manageprofile("customerComplaints")
            }
            R.id.bank_account_details -> {

                // With no stored store id the tap does nothing; otherwise the id is parsed to Int
                // and the passcode lookup runs for that store.
                if (!SharedPreferenceHelper.get(MyConstant.store_id).isNullOrEmpty()) {
                    store_id = SharedPreferenceHelper.get(MyConstant.store_id).toInt()
                    getPasscodeStatus_webservice()
                }

            }
            R.id.agreement -> {

                manageeditprofile.manageprofile("agreement")

            }
        }
    }

    /**
     * Asks the server whether the current store has a manager passcode, sending the stored token
     * after the bearer prefix, and uses the reply to choose between opening bank details at once
     * or going through the passcode dialog.
     */
    private fun getPasscodeStatus_webservice() {
        Services.getPasscodeStatus(contxt,
            MyConstant.bearer + SharedPreferenceHelper.get(MyConstant.token),
            store_id,
            object : GetResponseCallback {
                override fun onResponse(response: Any?) {
                    Log.e("TAG", "onResponse: " + Gson().toJson(response))
                    if (response != null) {
                        if (response is PasscodeSatusModel) {

                            if (response.status == true) {
                                // A success status with null data shows nothing and opens nothing.
                                if (response.data != null) {
                                    val store =
                                        response.data
                                    // with a passcode set, the dialog asks for it before opening bank details
                                    if (store != null &&
                                        store.passcodeStatus != null && store.passcodeStatus == 1
                                    ) {
                                        Accept_orderdialog(
                                            contxt,
                                            this@AccountOptionsfragment
                                        ).showdialog("bankdetail")
                                    } else {
                                            // Any status other than 1, including a null status,
                                            // opens bank details with no prompt.
                                            manageeditprofile.manageprofile("bankdetail")
                                    }

                                }

                            } else {

                                // With a non-null session field, the error below is shown at once
                                // and the logout follows two seconds later.
                                if (response.session != null) {
                                    Handler().postDelayed(Runnable {
                                        CheckValidations.logout(contxt)
                                    }, 2000)
                                }

                                CheckValidations.showerror(
                                    contxt,
                                    response.message.toString(),
                                    contxt.resources.getString(R.string.error)
                                )
                            }
                        }
                        else {
                            // unexpected response type
                            CheckValidations.showerror(
                                contxt,
                                contxt.resources.getString(R.string.networkerror),
                                contxt.resources.getString(R.string.error)
                            )
                        }
                    } else {
                        // A null reply is reported as a network error, the same as a reply of the
                        // wrong type.
                        CheckValidations.showerror(
                            contxt,
                            contxt.resources.getString(R.string.networkerror),
                            contxt.resources.getString(R.string.error)
                        )
                    }

                }

            })
    }


    /**
     * Callback for the passcode dialog created above; only status 204 opens bank details, and any
     * other code leaves the menu as it is.
     */
    override fun manageerror(actionstatus: Int) {
        if (actionstatus == 204) {
            manageeditprofile.manageprofile("bankdetail")
        }
    }


}
