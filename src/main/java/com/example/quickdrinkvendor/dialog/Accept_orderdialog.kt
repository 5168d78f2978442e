/*
 * Builds one Dialog per instance from accept_orderdialog and reuses it. showdialog resets the
 * title and input, then shows the dialog. onClick checks the passcode's form locally, and
 * verifypasscode_webservice sends it with the saved bearer token. The Statusmodel reply decides
 * the outcome, and a refusal that carries a session value also schedules a logout two seconds
 * later.
 */
package com.example.quickdrinkvendor.dialog

import android.app.Dialog
import android.content.Context
import android.os.Handler
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.example.quickdrinkvendor.Models.Statusmodel
import com.example.quickdrinkvendor.R
import com.example.quickdrinkvendor.interface_.Errorhandling
import com.example.quickdrinkvendor.utils.GetResponseCallback
import com.example.quickdrinkvendor.utils.MyConstant
import com.example.quickdrinkvendor.utils.Services
import com.example.quickdrinkvendor.utils.SharedPreferenceHelper
import utils.CheckValidations

/**
 * Asks for the store's manager passcode and checks it with the backend. A correct passcode closes
 * the dialog and reports 204 to errorhandling; a wrong one leaves the dialog open with the
 * backend's message. The passcode belongs to storeid, the signed-in store unless the caller sets
 * another before showdialog.
 */
class Accept_orderdialog(context: Context, errorhandling: Errorhandling) : View.OnClickListener {
    var context: Context = context
    var errorhandling: Errorhandling = errorhandling
    var dialog: Dialog = Dialog(context)
    /**
     * Read once at construction, so a store switched later is not used unless a caller assigns
     * storeid.
     */
    var storeid: String = SharedPreferenceHelper.get(MyConstant.store_id)
    val title: TextView
    val edtPasscode: EditText

    init {
        dialog.setContentView(R.layout.accept_orderdialog)
        // Sets a transparent window background, so only the layout draws; the window is full
        // width, content height and centered.
        dialog.window!!.setBackgroundDrawableResource(R.color.transparent)
        dialog.window!!.setGravity(Gravity.CENTER)
        dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Outside taps are ignored; layCross and a successful check call hidedialog.
        dialog.setCanceledOnTouchOutside(false)
        title = dialog.findViewById(R.id.title)
        edtPasscode = dialog.findViewById(R.id.edtPasscode)
        dialog.findViewById<View>(R.id.layCross).setOnClickListener(this)
        dialog.findViewById<View>(R.id.submit).setOnClickListener(this)
    }

    /**
     * type names what the passcode opens: "bankdetail" for the bank details, anything else for
     * accepting an order.
     */
    fun showdialog(type: String) {
        title.text = context.getString(if (type == "bankdetail") R.string.profile_passcode_bank else R.string.profile_passcode_order)
        // Clears any earlier entry, since the dialog and its EditText are reused between shows.
        edtPasscode.setText("")
        dialog.show()
    }

    fun hidedialog() {
        dialog.dismiss()
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.layCross -> hidedialog()
            R.id.submit -> {
                val passcode = edtPasscode.text.toString().trim()
                // Requires exactly four digits after trimming: " 0123 " is sent as "0123", while
                // "123" and "12a4" show an error and send no request.
                if (passcode.length != 4 || !passcode.all { it.isDigit() }) {
                    CheckValidations.showerror(context, context.getString(R.string.profile_valid_passcode), context.getString(R.string.error))
                } else {
                    verifypasscode_webservice(passcode)
                }
            }
        }
    }

    private fun verifypasscode_webservice(passcode: String) {
        // The token is read on each call rather than at construction, so the current saved token
        // is sent.
        Services.verifypasscode(context, MyConstant.bearer + SharedPreferenceHelper.get(MyConstant.token), storeid, passcode,
            object : GetResponseCallback {
                override fun onResponse(response: Any?) {
                    if (response is Statusmodel) {
                        // A null status fails this check as well, so it is handled like a refusal.
                        if (response.status == true) {
                            hidedialog()
                            // The dialog closes first, then errorhandling receives 204 as the
                            // signal of a verified passcode.
                            errorhandling.manageerror(204)
                        } else {
                            if (response.session != null) {
                                // The logout runs two seconds later, after the error below has
                                // been shown; the error appears whether or not a session value
                                // came back.
                                Handler().postDelayed({ CheckValidations.logout(context) }, 2000)
                            }
                            // If message is null, toString() shows the text "null".
                            CheckValidations.showerror(context, response.message.toString(), context.getString(R.string.error))
                        }
                    } else {
                        // Any response that is not a Statusmodel, null included, shows the network
                        // error and leaves the dialog open.
                        CheckValidations.showerror(
                            context,
                            context.getString(R.string.networkerror),
                            context.getString(R.string.error)
                        )
                    }
                }
            })
    }
}
