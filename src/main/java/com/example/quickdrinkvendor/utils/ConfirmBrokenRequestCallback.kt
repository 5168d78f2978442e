package com.example.quickdrinkvendor.utils

import android.content.Context
import android.util.Log
import android.widget.Toast
import com.example.quickdrinkvendor.Models.Statusmodel
import com.example.quickdrinkvendor.R
import com.example.quickdrinkvendor.dialog.Loading
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import utils.CheckValidations

private var retries = 0 // failed sends in a row; onFailure resends while it is under 2

/**
 * Callback for confirm_brokenRequest. It keeps token and orderid so a failed call can be sent
 * again unchanged.
 */
class ConfirmBrokenRequestCallback(
    private val loading: Loading,
    private val getResponseCallback: GetResponseCallback?,
    private val activity: Context,
    private val token: String,
    private val orderid: Int
) : Callback<Statusmodel> {
    override fun onResponse(call: Call<Statusmodel>, response: Response<Statusmodel>) {
        loading.hideDialog()
        retries = 0
        // Both branches pass response.body() on, which may be null after an error.
        // getResponseCallback must be non-null here, or !! throws.
        if (response.body() != null && response.isSuccessful) {
            getResponseCallback!!.onResponse(response.body())

        } else {
            getResponseCallback!!.onResponse(response.body())

        }
    }

    override fun onFailure(call: Call<Statusmodel>, t: Throwable?) {
        loading.hideDialog()
        Log.e("TAG", "onFailure: " + call.isCanceled())
        if (CheckValidations.isNetworkAvailable(activity)) {
            // A throwable with a message counts as retryable and is resent with the same
            // arguments, at most twice in a row. Otherwise it only shows the networkerror
            // toast.
            if (t != null && t.message != null && retries++ < 2) {
                Services.confirm_brokenRequest(activity, token, orderid, getResponseCallback)
            } else {
                retries = 0
                Toast.makeText(
                    activity,
                    activity.resources.getString(R.string.networkerror),
                    Toast.LENGTH_SHORT
                ).show()
            }
        } else {

            retries = 0
            CheckValidations.showerror(
                activity,
                activity.resources.getString(R.string.nointernet),
                ""
            )
        }

    }
}
