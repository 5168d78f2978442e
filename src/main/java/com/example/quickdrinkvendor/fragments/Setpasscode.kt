/*
 * Shows and changes the current store's four-digit manager passcode. onCreateView reads the store
 * id from preferences and asks the backend for the passcode state. That reply sets is_passcode and
 * shows or hides the old-passcode field and the switch. Save checks the fields in turn and sends
 * either a first passcode or a change, while a tap on the switch sends the enable or disable
 * request and puts the switch back on failure. Until the status reply arrives, is_passcode stays
 * 0, so a save made before then is handled as a first passcode. Every failure goes through
 * showfailure, which also schedules a logout when the reply carries a session value.
 */
package com.example.quickdrinkvendor.fragments

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.example.quickdrinkvendor.Models.PasscodeSatusModel
import com.example.quickdrinkvendor.Models.Statusmodel
import com.example.quickdrinkvendor.R
import com.example.quickdrinkvendor.databinding.FragmentSetpasscodeBinding
import com.example.quickdrinkvendor.interface_.Errorhandling
import com.example.quickdrinkvendor.utils.GetResponseCallback
import com.example.quickdrinkvendor.utils.MyConstant
import com.example.quickdrinkvendor.utils.Services
import com.example.quickdrinkvendor.utils.SharedPreferenceHelper
import utils.CheckValidations

/**
 * The signed-in store's manager passcode. With none set it asks for a new one twice; with one set
 * it also asks for the current one and offers the switch that turns the check on or off. A saved
 * passcode reports 2 to errorhandling (back to the account screen).
 */
class Setpasscode(errorhandling: Errorhandling) : Fragment(), View.OnClickListener {
    var errorhandling: Errorhandling = errorhandling
    lateinit var mBinding: FragmentSetpasscodeBinding
    var store_id = 0
    /** is_passcode from the backend: 1 when the store has a passcode. */
    var is_passcode = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_setpasscode, container, false)
        mBinding.tvSave.setOnClickListener(this)
        // A click listener rather than a checked-change listener, so setting isChecked from code
        // (in the status reply or when reverting) sends no request.
        mBinding.switchPasscode.setOnClickListener(this)
        // A missing or non-numeric preference gives 0: "12" becomes 12, while "" or "abc" becomes
        // 0, and that 0 is then sent as store_id.
        store_id = SharedPreferenceHelper.get(MyConstant.store_id).toIntOrNull() ?: 0
        getPasscodeStatus_webservice()
        return mBinding.root
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tvSave -> savePasscode()
            // The switch has already toggled when the click arrives, so a switch that is now on
            // sends 1 and one that is now off sends 0.
            R.id.switchPasscode -> enable_disable_webservice(if (mBinding.switchPasscode.isChecked) 1 else 0)
        }
    }

    private fun getPasscodeStatus_webservice() {
        Services.getPasscodeStatus(requireContext(), MyConstant.bearer + SharedPreferenceHelper.get(MyConstant.token), store_id,
            object : GetResponseCallback {
                override fun onResponse(response: Any?) {
                    if (response is PasscodeSatusModel) {
                        if (response.status == true) {
                            // A reply with no data block counts as no passcode.
                            is_passcode = response.data?.isPasscode ?: 0
                            val visibility = if (is_passcode == 1) View.VISIBLE else View.GONE
                            mBinding.edtOldPasscode.visibility = visibility
                            mBinding.switchPasscode.visibility = visibility
                            // passcodeStatus 1 turns the switch on; 0, any other value or a
                            // missing one leaves it off.
                            mBinding.switchPasscode.isChecked = response.data?.passcodeStatus == 1
                        } else {
                            showfailure(response.message, response.session)
                        }
                    } else {
                        // Anything but a PasscodeSatusModel, null included, is shown as a network
                        // error and triggers no logout.
                        showfailure(resources.getString(R.string.networkerror), null)
                    }
                }
            })
    }

    private fun savePasscode() {
        val old = mBinding.edtOldPasscode.text.toString().trim()
        val passcode = mBinding.edtPasscode.text.toString().trim()
        // Checks stop at the first failure: with a passcode set and an old value of "12a4", only
        // the old-passcode error shows, even if the new passcode is valid.
        if (is_passcode == 1 && !isPasscode(old)) {
            CheckValidations.showerror(context, resources.getString(R.string.profile_valid_old_passcode), resources.getString(R.string.error))
        } else if (!isPasscode(passcode)) {
            CheckValidations.showerror(context, resources.getString(R.string.profile_valid_passcode), resources.getString(R.string.error))
        } else if (passcode != mBinding.edtConfirmPasscode.text.toString().trim()) {
            CheckValidations.showerror(context, resources.getString(R.string.profile_passcode_mismatch), resources.getString(R.string.error))
        } else {
            // An old passcode of 0 makes Services add a passcode instead of changing one.
            Services.passcode(requireContext(), MyConstant.bearer + SharedPreferenceHelper.get(MyConstant.token), store_id,
                passcode.toInt(), if (is_passcode == 1) old.toInt() else 0, object : GetResponseCallback {
                    override fun onResponse(response: Any?) {
                        // Only a Statusmodel whose status is true counts as saved; the dialog text
                        // is the backend's message.
                        if (response is Statusmodel && response.status == true) {
                            CheckValidations.showerrorwithaction(context, response.message, errorhandling, 2)
                        } else if (response is Statusmodel) {
                            showfailure(response.message, response.session)
                        } else {
                            showfailure(resources.getString(R.string.networkerror), null)
                        }
                    }
                })
        }
    }

    private fun enable_disable_webservice(status: Int) {
        Services.enable_disablePasscode(requireContext(), MyConstant.bearer + SharedPreferenceHelper.get(MyConstant.token), store_id, status,
            object : GetResponseCallback {
                override fun onResponse(response: Any?) {
                    if (response is Statusmodel && response.status == true) {
                        // Success shows the backend message with an empty title and leaves the
                        // switch as the user set it.
                        CheckValidations.showerror(context, response.message, "")
                    } else {
                        // The switch goes back to what the backend still holds.
                        mBinding.switchPasscode.isChecked = status == 0
                        if (response is Statusmodel) showfailure(response.message, response.session)
                        else showfailure(resources.getString(R.string.networkerror), null)
                    }
                }
            })
    }

    /**
     * Exactly four characters, each a digit: "1234" passes, while "123" and "12 4" fail. isDigit
     * accepts any Unicode decimal digit, not only 0 to 9.
     */
    private fun isPasscode(text: String) = text.length == 4 && text.all { it.isDigit() }

    private fun showfailure(message: String?, session: String?) {
        if (session != null) {
            // The logout runs two seconds later, so the error dialog below appears first.
            Handler().postDelayed({ CheckValidations.logout(requireContext()) }, 2000)
        }
        CheckValidations.showerror(context, message, resources.getString(R.string.error))
    }
}
