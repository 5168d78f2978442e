/*
 * Shows a four-box one-time-code dialog that confirms a vendor's edit before the edited details
 * are sent to the server. The constructor copies the field values out of the supplied Bundle,
 * builds the view from info_verify_dialog and wires the clicks; the owner then opens it with
 * showdialog. On submit the four digits are joined and sent to verifyOtp_EditInfo. If the code is
 * accepted, a second call follows: the store update when store_no was supplied, the profile update
 * otherwise. One Loading spinner covers both requests, results are reported through
 * CheckValidations, and successes are passed on to the Errorhandling callback.
 */
package com.example.quickdrinkvendor.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import com.example.quickdrinkvendor.Models.Statusmodel
import com.example.quickdrinkvendor.Models.UpdateProfileModel
import com.example.quickdrinkvendor.R
import com.example.quickdrinkvendor.interface_.Errorhandling
import com.example.quickdrinkvendor.utils.Constants
import com.example.quickdrinkvendor.utils.GetResponseCallback
import com.example.quickdrinkvendor.utils.MyConstant
import com.example.quickdrinkvendor.utils.Services
import com.example.quickdrinkvendor.utils.SharedPreferenceHelper
import com.belraren.quickdrink_driverapp.Models.Loginmodel

import utils.CheckValidations

/**
 * The class is itself a Dialog, but everything visible lives in the separate dialog field built in
 * init, and showdialog and hidedialog act on that field. The context must not be null, because the
 * superclass call forces it with !!.
 */
class InfoVerifyDialog(context: Context?, errorhandling: Errorhandling, bundle: Bundle) :
    Dialog(context!!), View.OnClickListener {

    val submit: TextView
    val resendtext: TextView

    /**
     * The four single-digit boxes. onClick reads them left to right to form the code.
     */
    val et1: EditText
    val et2: EditText
    val et3: EditText
    val et4: EditText
    /**
     * Window that actually holds the layout. The methods below show, dismiss and hide this one.
     */
    var dialog: Dialog

    /**
     * Spinner shown when verification starts. Only the callback that ends the request chain hides
     * it.
     */
    lateinit var loading: Loading
    lateinit var bundle_: Bundle
    /**
     * Callback handed to showerrorwithaction after a successful update. Nothing else in the class
     * calls it.
     */
    lateinit var errorhandling: Errorhandling

    /**
     * Values copied from the bundle in init and sent unchanged to updatePROFILE or store. They
     * start empty, so any value that is not copied stays the empty string.
     */
    var mobileno = ""
    var name = ""
    var email = ""
    var house_number = ""
    var shop_number = ""
    var address = ""
    var city = ""
    var state = ""
    var country = ""
    var pincode = ""
    var lat = ""
    var lng = ""
    var image = ""
    /**
     * A non-empty store_no marks store mode. It decides whether init copies the store fields and
     * which update call verifyInfoOtp_webservice makes next.
     */
    var store_no = ""
    var utility_bill = ""
    var alcohal_licenece = ""
    var man_email = ""
    var man_name = ""
    var man_contact = ""
    var vat_no = ""
    var radius = ""
    var time = ""
    var add_man: Boolean = false
    /**
     * Zero unless set from the bundle in store mode. When it is zero, the success message is the
     * create-store text instead of the server's message.
     */
    var store_id: Int = 0
    var active_drivers = 0
    /**
     * True only when the edited store is the one whose id is saved in SharedPreferenceHelper. In
     * that case the saved name and driver count are refreshed after a successful store update.
     */
    var updateFlag: Boolean = false

    init {
        dialog = Dialog(context)
        loading = Loading(context)
        this.errorhandling = errorhandling
        this.bundle_ = bundle
        // getString returns null for a missing key, and toString then gives the text "null" rather
        // than an empty string. So these fields are never empty, even when the key is absent.
        mobileno = bundle_.getString(MyConstant.contact).toString()
        name = bundle_.getString(MyConstant.name).toString()
        email = bundle_.getString(MyConstant.email).toString()
        house_number = bundle_.getString(MyConstant.house_number).toString()
        address = bundle_.getString(MyConstant.address).toString()
        city = bundle_.getString(MyConstant.city).toString()
        state = bundle_.getString(MyConstant.state).toString()
        country = bundle_.getString(MyConstant.country).toString()
        pincode = bundle_.getString(MyConstant.pincode).toString()
        lat = bundle_.getString(MyConstant.lat).toString()
        lng = bundle_.getString(MyConstant.lng).toString()
        image = bundle_.getString(MyConstant.image).toString()
        // Store fields are read only when store_no is present. Otherwise they keep their empty
        // defaults and the profile path is used.
        if (!bundle_.getString(MyConstant.store_no).isNullOrEmpty()) {
            store_no = bundle_.getString(MyConstant.store_no).toString()
            shop_number = bundle_.getString(MyConstant.shop_number).toString()
            utility_bill = bundle_.getString(MyConstant.utility_bill).toString()
            alcohal_licenece = bundle_.getString(MyConstant.alcohal_licenece).toString()
            man_email = bundle_.getString(MyConstant.man_email).toString()
            man_name = bundle_.getString(MyConstant.man_name).toString()
            man_contact = bundle_.getString(MyConstant.man_contact).toString()
            vat_no = bundle_.getString(MyConstant.vat_no).toString()

            add_man = bundle_.getBoolean(MyConstant.add_man)
            store_id = bundle_.getInt(MyConstant.store_id)
            active_drivers = bundle_.getInt(MyConstant.active_drivers)
            radius = bundle_.getString(MyConstant.radius).toString()
            time = bundle_.getString(MyConstant.time).toString()
            // Example: a saved id "15" with bundle store_id 15 sets updateFlag to true. A saved id
            // "15" with store_id 16, or no saved id at all, leaves it false.
            if (!SharedPreferenceHelper.get(MyConstant.store_id)
                    .isNullOrEmpty() && store_id == SharedPreferenceHelper.get(MyConstant.store_id).toInt()
            ) {
                updateFlag = true
            }
        }
        Log.e("TAG", "inIt: " + store_no)

        dialog.setContentView(R.layout.info_verify_dialog)
        // The window has a transparent background, is centred, fills the width and wraps its
        // content height. A tap outside it does not close it.
        dialog.window!!.setBackgroundDrawableResource(R.color.transparent)
        dialog.window!!.setGravity(Gravity.CENTER)
        dialog.window!!.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        dialog.setCanceledOnTouchOutside(false)
        val crosslayout =
            dialog.findViewById<View>(R.id.layCross) as LinearLayout
        submit =
            dialog.findViewById<View>(R.id.submit) as TextView
        resendtext =
            dialog.findViewById<View>(R.id.resendtext) as TextView


        et1 =
            dialog.findViewById<View>(R.id.et1) as EditText
        et2 =
            dialog.findViewById<View>(R.id.et2) as EditText
        et3 =
            dialog.findViewById<View>(R.id.et3) as EditText
        et4 =
            dialog.findViewById<View>(R.id.et4) as EditText


        // All three clickable views share this class's onClick, which tells them apart by view id.
        crosslayout.setOnClickListener(this)
        submit.setOnClickListener(this)
        resendtext.setOnClickListener(this)

        // The focus-chaining watchers are attached last, after all four boxes have been found.
        inIt()
    }

    // Moves focus to the next OTP box once a digit is typed; hides the keyboard after the last one
    private fun inIt() {


        et1.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Any text in the box moves focus to the next one. Clearing a box does not move
                // focus back.
                if (s!!.length > 0) {
                    et2.requestFocus()
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        et2.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s!!.length > 0) {
                    et3.requestFocus()
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
        et3.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s!!.length > 0) {
                    et4.requestFocus()
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
        et4.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s!!.length > 0) {
                    // After the fourth digit, the keyboard is hidden instead of focus moving on.
                    Constants().hideKeyboard(et1)
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
    }

    /**
     * The owner must call this after construction, because building the dialog does not show it.
     */
    fun showdialog() {
        dialog.show()
    }

    /**
     * Dismisses the inner window. It is used by the cross button and after a profile update
     * succeeds.
     */
    fun hidedialog() {
        dialog.dismiss()
    }

    /**
     * Dispatches by view id. v is forced non-null.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.layCross -> hidedialog()
            R.id.submit ->
                if (CheckValidations.validationverifyotp(context, "" + et1.text!! + et2.text + et3.text + et4.text)) {
                    val otp = "" + et1.text!! + et2.text + et3.text + et4.text
                    if (CheckValidations.validationverifyotp(context, otp.trim())) {
                        // toInt drops leading zeros, so boxes 0, 1, 2, 3 send the number 123.
                        verifyInfoOtp_webservice(otp.toInt())
                    }
                }

            R.id.resendtext -> resendotp_webservice()
        }

    }

    /**
     * Verifies the code for mobileno. On success the spinner stays up, because the chained update
     * call hides it in its own callback. Each failure branch hides it here.
     */
    private fun verifyInfoOtp_webservice(otp: Int) {
        loading.showDialog()
        Services.verifyOtp_EditInfo(context, mobileno, otp, object : GetResponseCallback {
            override fun onResponse(response: Any?) {
                if (response != null) {
                    if (response is Statusmodel) {
                        if (response.status == true) {
                            // store_no chooses the chained call: non-empty goes to
                            // updateStore_webservice, empty goes to updateProfile_webservice.
                            if (store_no.isNotEmpty()) {
                                updateStore_webservice()
                            } else {
                                updateProfile_webservice()
                            }
                        } else {
                            loading.hideDialog()
                            CheckValidations.showerror(
                                context,
                                response.message.toString(),
                                context.resources.getString(R.string.error)
                            )
                        }
                    } else {
                        // A response of an unexpected type is reported as a network error, the
                        // same as a null response.
                        loading.hideDialog()
                        CheckValidations.showerror(
                            context,
                            context.resources.getString(R.string.networkerror),
                            context.resources.getString(R.string.error)
                        )
                    }
                } else {
                    loading.hideDialog()
                    CheckValidations.showerror(
                        context,
                        context.resources.getString(R.string.networkerror),
                        context.resources.getString(R.string.error)
                    )
                }
            }

        })
    }

    /**
     * Sends the profile fields with the saved token prefixed by MyConstant.bearer, plus the fixed
     * vendor role. It does not show the spinner itself, because verifyInfoOtp_webservice has
     * already shown it.
     */
    private fun updateProfile_webservice() {
        Services.updatePROFILE(context,
            MyConstant.bearer + SharedPreferenceHelper.get(MyConstant.token),
            mobileno,
            name,
            email,
            house_number,
            address,
            city,
            state,
            country,
            pincode,
            MyConstant.vendorrole,
            lat,
            lng,
            image,
            object : GetResponseCallback {
                override fun onResponse(response: Any?) {
                    // The spinner is hidden first, so it closes on every outcome of this request.
                    loading.hideDialog()
                    if (response != null) {
                        if (response is UpdateProfileModel) {
                            if (response.status == true) {
                                // On success the dialog is dismissed before showerrorwithaction
                                // passes the server message and the value 2 to errorhandling.
                                hidedialog()
                                CheckValidations.showerrorwithaction(
                                    context,
                                    response.message.toString(),
                                    errorhandling,
                                    2
                                )
                            } else {
                                CheckValidations.showerror(
                                    context,
                                    response.message.toString(),
                                    context.resources.getString(R.string.error)
                                )
                            }
                        } else {
                            CheckValidations.showerror(
                                context,
                                context.resources.getString(R.string.networkerror),
                                context.resources.getString(R.string.error)
                            )
                        }
                    } else {
                        CheckValidations.showerror(
                            context,
                            context.resources.getString(R.string.networkerror),
                            context.resources.getString(R.string.error)
                        )
                    }
                }

            })
    }

    /**
     * Sends the store fields with store_id as text and the saved bearer token. A store_id of 0 is
     * the case treated as a new store in the callback.
     */
    private fun updateStore_webservice() {

        Log.e("TAG", "updateStore_webservice: $lat")
        Services.store(context,
            MyConstant.bearer + SharedPreferenceHelper.get(MyConstant.token),
            store_id.toString(),
            image,
            name,
            store_no,
            vat_no,
            alcohal_licenece,
            utility_bill,
            shop_number,
            address,
            city,
            state,
            pincode,
            country,
            add_man,
            man_name,
            man_contact,
            email,
            man_email,
            lat,
            lng,
            store_no,
            false,
            radius, time,
            object : GetResponseCallback {
                override fun onResponse(response: Any?) {
                    // The spinner is hidden before branching, so it closes on every outcome.
                    loading.hideDialog()
                    if (response != null) {
                        if (response is Statusmodel) {
                            if (response.status == true) {
                           // On success the window is hidden with hide, not dismissed as in
                           // hidedialog.
                           dialog.hide()

                                Log.e("TAG", "updateFlag: $updateFlag")
                                if (updateFlag) {
                                    // The store's name is saved under store_address, and the
                                    // driver count read from the bundle is saved alongside it.
                                    SharedPreferenceHelper.save(MyConstant.store_address, name)
                                    SharedPreferenceHelper.save(
                                        MyConstant.active_drivers,
                                        active_drivers
                                    )
                                }

                                // store_id 0 shows the create_store_success text, and any other id
                                // shows the server's message. Both pass 200 to errorhandling.
                                if (store_id == 0) {
                                    CheckValidations.showerrorwithaction(
                                        context,
                                        context.getString(R.string.create_store_success),
                                        errorhandling,
                                        200
                                    )
                                } else {
                                    CheckValidations.showerrorwithaction(
                                        context,
                                        response.message.toString(),
                                        errorhandling,
                                        200
                                    )
                                }

                            } else {
                                // When a failed response carries a non-null session, logout is
                                // scheduled 2000 ms later, so the error message below appears
                                // first.
                                if (response.session != null) {
                                    val handler = Handler()
                                    handler.postDelayed({
                                        CheckValidations.logout(
                                            context
                                        )
                                    }, 2000)
                                }
                                CheckValidations.showerror(
                                    context,
                                    response.message.toString(),
                                    context
                                        .resources
                                        .getString(R.string.error)
                                )
                            }
                        } else {
                            CheckValidations.showerror(
                                context,
                                context.resources
                                    .getString(R.string.networkerror),
                                context
                                    .resources
                                    .getString(R.string.error)
                            )
                        }
                    } else {
                        CheckValidations.showerror(
                            context,
                            context.resources
                                .getString(R.string.networkerror),
                            context
                                .resources
                                .getString(R.string.error)
                        )
                    }
                }

            })
    }

    /**
     * Requests a new code for mobileno, without showing the spinner. On success the four boxes are
     * cleared so the new code is typed fresh, and the server message is shown with an empty title.
     */
    private fun resendotp_webservice() {
        Services.sendOtp_EditInfo(context, mobileno, object : GetResponseCallback {
            override fun onResponse(response: Any?) {
                if (response != null) {
                    if (response is Loginmodel) {
                        if (response.status!!) {
                            val otp = response.data!!.otp!!
                            et1.setText("")
                            et2.setText("")
                            et3.setText("")
                            et4.setText("")
                            CheckValidations.showerror(
                                context,
                                response.message!!,
                                ""
                            )
                        } else {
                            CheckValidations.showerror(
                                context,
                                response.message!!,
                                context
                                    .resources
                                    .getString(R.string.error)
                            )
                        }
                    } else {
                        // A response of an unexpected type is reported as a network error.
                        CheckValidations.showerror(
                            context,
                            context.resources
                                .getString(R.string.networkerror),
                            context
                                .resources
                                .getString(R.string.error)
                        )
                    }
                } else {
                    // A null response is only logged, and no message is shown to the user.
                    Log.e("TAG", "onResponse:")
                }
            }

        })
    }
}
