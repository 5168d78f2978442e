/*
 * Handles the reply to the extended store save request and passes the parsed Statusmodel to a
 * GetResponseCallback. It keeps every request field, including storemobile, shopnumber and
 * loadingFlag, which the other store callback lacks. On a failure while connected, onFailure sends
 * the request again through the longer Services.store form. The file-level retries counter, shared
 * by all instances, decides whether a resend happens, and a response or a final failure resets it.
 * When no resend happens, the user sees either the throwable's message or a no-internet error.
 */
package com.example.quickdrinkvendor.utils

import android.content.Context
import android.util.Log
import android.widget.Toast
import com.example.quickdrinkvendor.Models.Statusmodel
import com.example.quickdrinkvendor.R
import com.example.quickdrinkvendor.dialog.Loading
import com.google.gson.Gson
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import utils.CheckValidations

private var retries = 0 // failed sends in a row; onFailure resends while it is under 2

class StoreExtendedCallback(


    val loading: Loading,
    private val getResponseCallback: GetResponseCallback,
    private val activity: Context,
    private val token: String,
    private val storeid: String,
    private val storename: String,
    private val storemobile: String,
    private val vatno: String,
    private  val shopnumber: String,
    private val storeaddress: String,
    private val storecity: String,
    private val storestate: String,
    private val storecountry: String,
    private val storepostcode: String,
    private val storelat: String,
    private val storeloni: String,
    private val storeimg: String,
    private val assignmanager: Boolean,
    private val utiitybill: String,
    private val alcohallicence: String,
    private val managername: String,
    private val managerno: String,
    private val manEmail: String,
    private val storeEmail: String,
    private val mobilenumber: String,
    private val loadingFlag: Boolean,
    private val deliveryRadius: String,
    private val deliveryTime: String

) : Callback<Statusmodel> {
    /**
     * Any HTTP response counts as an outcome, including error statuses. The counter resets and the
     * listener is always called.
     */
    override fun onResponse(
        call: Call<Statusmodel>,
        response: Response<Statusmodel>
    ) {

        // Logging runs before the dialog is hidden, so it logs the body whether or not the status
        // was successful.
        Log.e("TAG", "onSuccess: " + Gson().toJson(response.body()))
        loading.hideDialog()
        retries = 0
        // Both branches forward response.body(). For a non-2xx status this is null, and the
        // listener receives null.
        if (response.body() != null && response.isSuccessful) {
            getResponseCallback.onResponse(response.body())
        } else {
            getResponseCallback.onResponse(response.body())
        }
    }


    /**
     * Each failure hides the dialog before deciding whether to resend.
     */
    override fun onFailure(call: Call<Statusmodel>, t: Throwable) {

        loading.hideDialog()
        // The stack trace and message are logged on every failure, including ones that are resent.
        t.printStackTrace()
        Log.e("TAG", "onFailure: " + t.message)

        if (CheckValidations.isNetworkAvailable(activity)) {
            // A failure with a message is resent with the same arguments. Each retry gets its own
            // callback, so the count lives in the file-level retries: at most two resends in a row.
            if (t.message != null && retries++ < 2) {
                // Argument order follows the longer Services.store form.
                Services.store(
                    activity,
                    token,
                    storeid,
                    storeimg,
                    storename,
                    storemobile,
                    vatno,
                    alcohallicence,
                    utiitybill,
                    shopnumber,
                    storeaddress,
                    storecity,
                    storestate,
                    storepostcode,
                    storecountry,
                    assignmanager,
                    managername,
                    managerno,
                    storeEmail,
                    manEmail,
                    storelat,
                    storeloni,
                    mobilenumber,
                    loadingFlag,
                    deliveryRadius,
                    deliveryTime,
                    getResponseCallback
                )
            } else {
                // Reached on the third counted failure, when 2 < 2 fails and retries has already
                // risen to 3, or when t.message is null. The reset lets the next save start from
                // zero.
                retries = 0
                // The toast text is t.message, not a string resource.
                Toast.makeText(activity, t.message, Toast.LENGTH_SHORT)
                    .show()
            }
        } else {
            // No network: no resend, the counter is cleared, and the no-internet message is shown
            // through CheckValidations.showerror.
            retries = 0
            CheckValidations.showerror(
                activity,
                activity.resources.getString(R.string.nointernet), ""
            )
        }


    }
}
