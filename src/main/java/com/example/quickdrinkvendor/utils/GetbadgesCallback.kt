/*
 * Receives the result of a Notificationbadgemodel request. Every HTTP response is passed to the
 * GetResponseCallback, and each transport failure either resends through Services.getbadges or
 * shows an error. The retries counter is file-level, so all instances of this class share one
 * count and any response clears it.
 */
package com.example.quickdrinkvendor.utils

import android.content.Context
import android.widget.Toast
import com.example.quickdrinkvendor.Models.Notificationbadgemodel
import com.example.quickdrinkvendor.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import utils.CheckValidations

private var retries = 0 // failed sends in a row; onFailure resends while it is under 2

class GetbadgesCallback (getResponseCallback: GetResponseCallback?, context: Context, token: String) :
    Callback<Notificationbadgemodel> {
    private val getResponseCallback: GetResponseCallback?
    private val context: Context
    private val token: String
    override fun onResponse(call: Call<Notificationbadgemodel>, response: Response<Notificationbadgemodel>) {
        retries = 0
        if (response.body() != null && response.isSuccessful) {
            // Both branches pass response.body(), so the receiver gets null for an error status or
            // an empty body. A null getResponseCallback throws here.
            getResponseCallback!!.onResponse(response.body())
        } else {
            getResponseCallback!!.onResponse(response.body())
        }
    }

    override fun onFailure(
        call: Call<Notificationbadgemodel>,
        t: Throwable?
    ) {
        if (CheckValidations.isNetworkAvailable(context)) {
            // Failures that carry a message are retried with the same arguments
            if (t != null && t.message != null && retries++ < 2) {
                // The count is read before it grows: 0 and 1 pass and 2 fails, so a request goes
                // out at most three times before the toast.
                Services.getbadges(context, token, getResponseCallback)
            } else {
                retries = 0
                Toast.makeText(context, context.resources.getString(R.string.networkerror), Toast.LENGTH_SHORT)
                    .show()
            }
        } else {
            retries = 0
            CheckValidations.showerror(
                context,
                context.resources.getString(R.string.nointernet), ""
            )
        }
    }

    init {
        this.getResponseCallback = getResponseCallback
        this.context = context
        this.token = token
    }
}
