/*
 * Receives the result of the complete-profile request. Any response hides the loading dialog,
 * clears the retry count and hands the body, which may be null, to the GetResponseCallback. A
 * failure has three outcomes: it resends the whole request through Services.completeprofile with
 * every constructor value unchanged, it shows the throwable's message, or, with no connection, it
 * shows the nointernet error. The retry count is a file-level variable, so every instance in this
 * file shares it, and a success or final failure in any one of them resets it.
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

/**
 * Holds every form value only so that onFailure can rebuild the identical request; onResponse uses
 * none of them.
 */
class CompleteProfileCallback(
    private val loading: Loading,
    private val getResponseCallback: GetResponseCallback,
    private val activity: Context,
    private val token: String,
    private val vendorname: String,
    private val mobileno: String,
    private val email: String,
    private val ownerid: String,
    private val housenumber: String,
    private val vendoraddress: String,
    private val vendorcity: String,
    private val vendorstate: String,
    private val vendorpostcode: String,
    private val vendorcountry: String,
    private val storeimg: String,
    private val storename: String,
    private val vatno: String,
    private val alcohallicence: String,
    private val utiitybill: String,
    private val shopnumber: String,
    private val storeaddress: String,
    private val storecity: String,
    private val storestate: String,
    private val storepostcode: String,
    private val storecountry: String,
    private val assignmanager: Boolean,
    private val managername: String,
    private val managerno: String,
    private val manEmail: String,
    private val storelat: String,
    private val storeloni: String,
    private val storeEmail: String,
    private val storePhone: String,
    private val deliveryRadius: String,
    private val deliveryTime: String,
    private val sign_image: String,
    private val date_time: String,
    private val position: String,
    private val name: String,

    ) : Callback<Statusmodel> {
    override fun onResponse(call: Call<Statusmodel>, response: Response<Statusmodel>) {
        loading.hideDialog()
        retries = 0
        // Both branches forward response.body(), so the receiver gets null whenever the body is
        // empty or the status is not successful, and it must check for that.
        if (response.body() != null && response.isSuccessful) {
            Log.e("TAG", "onResponse: " + Gson().toJson(response.body()))
            getResponseCallback.onResponse(response.body())
        } else {
            // Only the log line differs here: it serialises errorBody instead of the body.
            Log.e("TAG", "onResponse: " + Gson().toJson(response.errorBody()))
            getResponseCallback.onResponse(response.body())
        }
    }

    override fun onFailure(call: Call<Statusmodel>, t: Throwable) {
        loading.hideDialog()
        t.printStackTrace()
        Log.e("TAG", "onFailure: " + t.message)
        // With a connection and a non-null message, the same request is sent again through this
        // callback's receiver, at most twice in a row; then the failure is shown.
        if (CheckValidations.isNetworkAvailable(activity)) {
            // retries++ compares the old value. With 0 or 1 the request is resent and the count
            // becomes 1 or 2. On the third failure in a row, 2 < 2 is false, so the else branch
            // shows the toast and resets the count. A null message skips the increment and goes
            // straight to the toast.
            if (t.message != null && retries++ < 2) {
                Services.completeprofile(
                    activity,
                    token,
                    vendorname,
                    mobileno,
                    email,
                    ownerid,
                    housenumber,
                    vendoraddress,
                    vendorcity,
                    vendorstate,
                    vendorpostcode,
                    vendorcountry,
                    storeimg,
                    storename,
                    vatno,
                    alcohallicence,
                    utiitybill,
                    shopnumber,
                    storeaddress,
                    storecity,
                    storestate, storepostcode, storecountry, assignmanager, managername, managerno,
                    manEmail, storelat, storeloni, storeEmail, storePhone,
                    deliveryRadius, deliveryTime, sign_image, date_time, position, name,
                    getResponseCallback
                )
            } else {
                retries = 0
                // Shows the throwable's own message rather than a string resource.
                Toast.makeText(activity, t.message, Toast.LENGTH_SHORT).show()
            }
        } else {
            // Cleared here too, so a later attempt starts again with two resends available.
            retries = 0
            CheckValidations.showerror(
                activity,
                activity.resources.getString(R.string.nointernet),
                ""
            )
        }
    }

}
