/*
 * Passes DriverModel responses to a GetResponseCallback and resends failed requests through
 * Services.getdriversapi. The resend uses the token, storeid, type and showloader captured at
 * construction. Apart from the receiver, the stored fields are read only by onFailure, to rebuild
 * that call.
 */
package com.example.quickdrinkvendor.utils

import android.content.Context
import android.util.Log
import android.widget.Toast
import com.example.quickdrinkvendor.Models.DriverModel
import com.example.quickdrinkvendor.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import utils.CheckValidations

private var retries = 0 // failed sends in a row; onFailure resends while it is under 2

class GetdriversapiCallback(
    getResponseCallback: GetResponseCallback?,
    activity: Context,
    token: String,
    storeid: Int,
    type: String,
    showloader: Boolean
) : Callback<DriverModel> {
    private val getResponseCallback: GetResponseCallback?
    private val activity: Context
    private val token: String
    private val storeid: Int
    private val type: String
    private val showloader: Boolean
    override fun onResponse(call: Call<DriverModel>, response: Response<DriverModel>) {
        // A response of any status clears the shared failure count.
        retries = 0

        if (response.body() != null && response.isSuccessful) {
            getResponseCallback!!.onResponse(response.body())
        } else {

            // Errors are not told apart here, so the receiver must check for a null body itself.
            getResponseCallback!!.onResponse(response.body())
        }
    }

    override fun onFailure(call: Call<DriverModel>, t: Throwable?) {

        // Logs whether the failure came from cancelling the call. The cancelled flag does not
        // change which branch runs below.
        Log.e("TAG", "onFailure: " + call.isCanceled)

        if (CheckValidations.isNetworkAvailable(activity)) {
            // Failures that carry a message are retried with the same arguments
            if (t != null && t.message != null && retries++ < 2) {
                // Example: with retries at 1, the check passes and leaves it at 2, and this resend
                // goes out. A third failure then gets the toast.
                Services.getdriversapi(activity, token, storeid, type, showloader, getResponseCallback)
            } else {
                retries = 0
                Toast.makeText(activity, activity.getResources().getString(R.string.networkerror), Toast.LENGTH_SHORT)
                    .show()
            }
        } else {
            retries = 0
            CheckValidations.showerror(
                activity,
                activity.resources.getString(R.string.nointernet), ""
            )
        }
    }

    init {
        this.getResponseCallback = getResponseCallback
        this.activity = activity
        this.token = token
        this.storeid = storeid
        this.type = type
        this.showloader = showloader
    }
}
