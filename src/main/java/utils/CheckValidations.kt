/*
 * Collects shared screen helpers in one companion object: form validation, alert dialogs, the
 * connectivity check, sign-out and the unread-notification count. Every validator is a chain of
 * small checks joined by &&, each written as condition || fail(...), so evaluation stops at the
 * first false and only that one alert appears. fail and inrange both go through showerror with the
 * error title from resources. A null context throws as soon as an alert, request or sign-out needs
 * it, because each use dereferences it with !!. logout and the badge request read or clear values
 * kept by SharedPreferenceHelper, so that helper must already be initialized.
 */
package utils

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.util.Patterns
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import com.example.quickdrinkvendor.Activities.Login
import com.example.quickdrinkvendor.Models.Notificationbadgemodel
import com.example.quickdrinkvendor.R
import com.example.quickdrinkvendor.interface_.Errorhandling
import com.example.quickdrinkvendor.interface_.Handlenoticount
import com.example.quickdrinkvendor.utils.GetResponseCallback
import com.example.quickdrinkvendor.utils.MyConstant
import com.example.quickdrinkvendor.utils.Services
import com.example.quickdrinkvendor.utils.SharedPreferenceHelper
import java.math.BigDecimal

/**
 * Form checks, alerts, the network check, sign-out and the notification badge. Each validation
 * shows the first problem it finds in an alert and returns false; true when all is filled in.
 */
class CheckValidations {
    companion object {

        /**
         * True only when an active network exists and reports itself connected; no active network
         * gives null, which is not equal to true, so the result is false.
         */
        fun isNetworkAvailable(context: Context?): Boolean {
            val connectivityManager = context!!.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            return connectivityManager.activeNetworkInfo?.isConnected == true
        }

        /** An alert with the message and an OK button; an empty title shows none. */
        fun showerror(context: Context?, message: String?, title: String) {
            // A null listener means OK only closes the dialog.
            AlertDialog.Builder(context!!)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.ok, null)
                .show()
        }

        /** An alert whose OK hands actionstatus to errorhandling.manageerror. */
        fun showerrorwithaction(context: Context?, message: String?, errorhandling: Errorhandling, actionstatus: Int) {
            // The dialog cannot be cancelled, so back or an outside touch cannot close it; OK is
            // the only way out, so manageerror always receives actionstatus.
            AlertDialog.Builder(context!!)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.ok) { _, _ -> errorhandling.manageerror(actionstatus) }
                .show()
        }

        /** The login has expired: forget the stored login and start again at Login. */
        fun logout(context: Context?) {
            // Clearing first removes the token and user id, so every key then reads as "" from
            // SharedPreferenceHelper.get.
            SharedPreferenceHelper.cleardata()
            val intent = Intent(context!!, Login::class.java)
            // NEW_TASK with CLEAR_TASK starts Login in a fresh task and drops all earlier
            // activities, so Back cannot return to a signed-in screen; NEW_TASK also lets a
            // non-activity context start it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            context.startActivity(intent)
        }

        /** Asks the backend for the unread count and hands it to handlenoticount. */
        fun getnotificationscountwebservice(context: Context?, handlenoticount: Handlenoticount) {
            // The header is MyConstant.bearer plus the stored token; with no token stored it is
            // just "Bearer ".
            Services.getbadges(context!!, MyConstant.bearer + SharedPreferenceHelper.get(MyConstant.token), GetResponseCallback { response ->
                if (response is Notificationbadgemodel && response.status == true) {
                    // A reply that is not a Notificationbadgemodel with status true is ignored and
                    // the handler is not called; a missing data or count is passed on as 0.
                    handlenoticount.getnoticount(response.data?.count ?: 0)
                }
            })
        }

        /** The non-empty parts joined with ", "; "" when all are empty. */
        fun getAddress(house: String, city: String, state: String, postcode: String): String {
            // Parts are tested after trimming but joined as given, so ("12", " ", "Town", "AB1")
            // gives "12, Town, AB1".
            return listOf(house, city, state, postcode).filter { it.trim().isNotEmpty() }.joinToString(", ")
        }

        /** Shows the note in a small popup under the view; a touch outside closes it. */
        fun show_note_onClick(activity: Activity, view: View, note: String) {
            val textView = TextView(activity)
            textView.text = note
            textView.setTextColor(Color.BLACK)
            textView.setPadding(24, 16, 24, 16)
            // The popup wraps the text, and the padding values are raw pixels. The true argument
            // makes it focusable, so it takes touches and key events while it is open.
            val popupWindow = PopupWindow(textView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
            popupWindow.setBackgroundDrawable(ColorDrawable(Color.WHITE))
            popupWindow.isOutsideTouchable = true
            popupWindow.showAsDropDown(view)
        }

        /**
         * Login checks only the mobile number, using the 10 or 11 digit rule of checkmobile.
         */
        fun validationlogin(context: Context?, mobile: String): Boolean {
            return checkmobile(context, mobile, R.string.valid_enter_mobile)
        }

        fun validationverifyotp(context: Context?, otp: String): Boolean {
            // Requires exactly four digits with no trimming, so "1234" passes while "123", "12345"
            // and "1234 " all fail.
            if (!otp.matches(Regex("[0-9]{4}"))) return fail(context, R.string.valid_otp)
            return true
        }

        fun validationsignup(
            context: Context?, vendorname: String, mobile: String, email: String, ownerid: String, house: String,
            vendoraddress: String, vendorcity: String, vendorstate: String, vendorpostcode: String, storeimagepath: String,
            storename: String, vatno: String, licenceimagepath: String, utilityimagepath: String, shop: String,
            storeaddress: String, storecity: String, storestate: String, storepostcode: String, assignmanager: Boolean,
            managername: String, managerno: String, managerEmail: String, storeEmail: String, storePhone: String,
            radius_alert: String, time_alert: String, min_radius: BigDecimal, max_radius: BigDecimal,
            min_time: BigDecimal, max_time: BigDecimal, radius: String, time: String, agreement: Boolean
        ): Boolean {
            // Fields are checked in screen order and stop at the first failure. The owner email is
            // checked before the store email, both through checkemail, and the manager fields are
            // checked only when assignmanager is true. The agreement flag comes last: when it is
            // false, fail shows the alert and returns false.
            return filled(context, vendorname, R.string.valid_enter_name) &&
                checkmobile(context, mobile, R.string.valid_enter_mobile) &&
                checkemail(context, email) &&
                filled(context, house, R.string.valid_enter_house) &&
                filled(context, vendoraddress, R.string.valid_enter_address) &&
                filled(context, vendorcity, R.string.valid_enter_city) &&
                filled(context, vendorstate, R.string.valid_enter_state) &&
                filled(context, vendorpostcode, R.string.valid_enter_postcode) &&
                filled(context, storeimagepath, R.string.valid_store_image) &&
                checkstore(context, storename, vatno, shop, storeaddress, storecity, storestate, storepostcode) &&
                filled(context, licenceimagepath, R.string.valid_licence_image) &&
                filled(context, utilityimagepath, R.string.valid_utility_image) &&
                checkmanager(context, assignmanager, managername, managerno, managerEmail) &&
                checkemail(context, storeEmail) &&
                checkmobile(context, storePhone, R.string.valid_enter_store_phone) &&
                inrange(context, radius, min_radius, max_radius, radius_alert) &&
                inrange(context, time, min_time, max_time, time_alert) &&
                (agreement || fail(context, R.string.valid_agreement))
        }

        fun validationstore(
            context: Context?, storename: String, mobile: String, vatno: String, shop: String, storeaddress: String,
            storecity: String, storestate: String, storepostcode: String, assignmanager: Boolean, managername: String,
            managerno: String, storeEmail: String, managerEmail: String, storemobile: String, radius_alert: String,
            time_alert: String, min_radius: BigDecimal, max_radius: BigDecimal, min_time: BigDecimal, max_time: BigDecimal,
            radius: String, time: String
        ): Boolean {
            // Applies the same store, manager and range rules as sign-up, without the owner
            // fields, images or agreement; mobile is checked with the store phone message.
            return checkstore(context, storename, vatno, shop, storeaddress, storecity, storestate, storepostcode) &&
                checkmobile(context, mobile, R.string.valid_enter_store_phone) &&
                checkmanager(context, assignmanager, managername, managerno, managerEmail) &&
                checkemail(context, storeEmail) &&
                inrange(context, radius, min_radius, max_radius, radius_alert) &&
                inrange(context, time, min_time, max_time, time_alert)
        }

        fun validationProfile(
            context: Context?, contact: String, name: String, email: String, house: String, address: String,
            city: String, state: String, pincode: String
        ): Boolean {
            // Unlike sign-up, the contact number is checked before the name, so an empty form
            // reports the mobile number first.
            return checkmobile(context, contact, R.string.valid_enter_mobile) &&
                filled(context, name, R.string.valid_enter_name) &&
                checkemail(context, email) &&
                filled(context, house, R.string.valid_enter_house) &&
                filled(context, address, R.string.valid_enter_address) &&
                filled(context, city, R.string.valid_enter_city) &&
                filled(context, state, R.string.valid_enter_state) &&
                filled(context, pincode, R.string.valid_enter_postcode)
        }

        fun validationbankdetail(
            context: Context?, accountname: String, accounttype: String, accountnumber: String, dob: String,
            identitypath: String, addresspath: String
        ): Boolean {
            // The account number is not trimmed and must be 6 to 20 digits: "123456" passes, while
            // "12345" and "12 3456" fail.
            return filled(context, accountname, R.string.valid_account_name) &&
                filled(context, accounttype, R.string.valid_account_type) &&
                (accountnumber.matches(Regex("[0-9]{6,20}")) || fail(context, R.string.valid_account_number)) &&
                filled(context, dob, R.string.valid_dob) &&
                filled(context, identitypath, R.string.valid_identity_proof) &&
                filled(context, addresspath, R.string.valid_address_proof)
        }

        fun verifyAggrement(context: Context?, name: String, sign_image: String, position: String): Boolean {
            // Checks the name, the signature image path and the position in that order; a blank
            // string counts as missing.
            return filled(context, name, R.string.valid_enter_name) &&
                filled(context, sign_image, R.string.valid_signature) &&
                filled(context, position, R.string.valid_position)
        }

        private fun checkstore(
            context: Context?, storename: String, vatno: String, shop: String, storeaddress: String,
            storecity: String, storestate: String, storepostcode: String
        ): Boolean {
            // Store name through postcode must each be non-blank. Sign-up and the store edit share
            // this check, so both report the same message for the same missing field.
            return filled(context, storename, R.string.valid_enter_store_name) &&
                filled(context, vatno, R.string.valid_enter_vat) &&
                filled(context, shop, R.string.valid_enter_shop) &&
                filled(context, storeaddress, R.string.valid_enter_address) &&
                filled(context, storecity, R.string.valid_enter_city) &&
                filled(context, storestate, R.string.valid_enter_state) &&
                filled(context, storepostcode, R.string.valid_enter_postcode)
        }

        private fun checkmanager(context: Context?, assignmanager: Boolean, name: String, mobile: String, email: String): Boolean {
            // When no manager is assigned, the three manager fields are never read and may be
            // empty; otherwise name, mobile and email are checked in turn.
            return !assignmanager || (filled(context, name, R.string.valid_manager_name) &&
                checkmobile(context, mobile, R.string.valid_manager_mobile) && checkemail(context, email))
        }

        private fun checkmobile(context: Context?, mobile: String, message: Int): Boolean {
            // Outer spaces are trimmed first, then 10 or 11 digits are required: " 07123456789 "
            // passes, while "07123 456789" and "+447123456789" fail.
            return mobile.trim().matches(Regex("[0-9]{10,11}")) || fail(context, message)
        }

        private fun checkemail(context: Context?, email: String): Boolean {
            return Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches() || fail(context, R.string.valid_email)
        }

        private fun inrange(context: Context?, value: String, min: BigDecimal, max: BigDecimal, alert: String): Boolean {
            // The trimmed text is parsed as a BigDecimal; an empty or non-numeric value gives null
            // and fails like an out-of-range one.
            val number = value.trim().toBigDecimalOrNull()
            // Both bounds are inclusive and compared by value, not scale: with min 1 and max 5,
            // "5.0" and "1" pass, while "5.01" and "0" fail.
            if (number == null || number < min || number > max) {
                // Unlike the other checks, this one shows the caller's alert text instead of a
                // string resource.
                showerror(context, alert, context!!.getString(R.string.error))
                return false
            }
            return true
        }

        private fun filled(context: Context?, value: String, message: Int): Boolean {
            // Whitespace-only text counts as empty, so "  " fails.
            return value.trim().isNotEmpty() || fail(context, message)
        }

        private fun fail(context: Context?, message: Int): Boolean {
            // Always returns false, so a check can be written as condition || fail(...) and its
            // result fed straight into the && chain.
            showerror(context, context!!.getString(message), context.getString(R.string.error))
            return false
        }
    }
}
