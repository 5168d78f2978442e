/*
 * Handles the reply to a store save request and passes the parsed Statusmodel to a
 * GetResponseCallback. The constructor keeps every field of that request. When the call fails
 * while the network is up, onFailure sends it again through Services.store with the same values,
 * at most twice in a row. The limit comes from the file-level retries counter, which all instances
 * share and which each response resets to zero. When retries run out, the toast shows the
 * throwable's own message instead of a string resource. With no network, a no-internet error is
 * shown.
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
 * Keeps every field of the store request so onFailure can rebuild the call through Services.store.
 */
class StoreCallback(


    val loading: Loading,
    private val getResponseCallback: GetResponseCallback,
    private val activity: Context,
    private val token: String,
    private val storeid: String,
    private val storename: String,
    private val vatno: String,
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
    private val deliveryRadius: String,
    private val deliveryTime: String

) : Callback<Statusmodel> {
    override fun onResponse(
        call: Call<Statusmodel>,
        response: Response<Statusmodel>
    ) {

        // Logs the body, serialized with Gson, for success and error statuses alike.
        Log.e("TAG", "onSuccess: " + Gson().toJson(response.body()))
        // The dialog is hidden and the counter reset before the listener runs, so the listener can
        // start a new request with a fresh retry allowance.
        loading.hideDialog()
        retries = 0
        // Both branches forward the body. On a non-2xx status it is null, so the listener gets
        // null.
        if (response.body() != null && response.isSuccessful) {
            getResponseCallback.onResponse(response.body())
        } else {
            getResponseCallback.onResponse(response.body())
        }
    }


    /**
     * t is declared non-null here, unlike in the callbacks that take Throwable?, so it is used
     * without checks.
     */
    override fun onFailure(call: Call<Statusmodel>, t: Throwable) {

        loading.hideDialog()
        t.printStackTrace()
        Log.e("TAG", "onFailure: " + t.message)

        // The network check comes first. Only a failure while connected is treated as worth
        // resending.
        if (CheckValidations.isNetworkAvailable(activity)) {
            // t.message is tested before the increment, so a failure with no message is not
            // counted and goes straight to the toast. Example: failures with retries at 0 and 1
            // resend, and the next one fails 2 < 2 and reaches the reset below.
            if (t.message != null && retries++ < 2) {
                // The argument order here is not the constructor order. For example, storeimg
                // comes before storename, alcohallicence before utiitybill, storepostcode before
                // storecountry, and storeEmail before manEmail. Every argument is a String except
                // assignmanager, so a swap still compiles; match Services.store when editing.
                Services.store(
                    activity,
                    token,
                    storeid,
                    storeimg,
                    storename,
                    vatno,
                    alcohallicence,
                    utiitybill,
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
                    deliveryRadius,
                    deliveryTime,
                    getResponseCallback
                )
            } else {
                // The toast shows t.message rather than the networkerror string used by the other
                // callbacks.
                retries = 0
                Toast.makeText(activity, t.message, Toast.LENGTH_SHORT)
                    .show()
            }
        } else {
            // No network: reset the counter and show the no-internet error instead of resending.
            retries = 0
            CheckValidations.showerror(
                activity,
                activity.resources.getString(R.string.nointernet), ""
            )
        }


    }
}
