/*
 * Passes an Orderdetailsmodel result for one orderid to a GetResponseCallback, calling
 * loading.hideDialog before either outcome is handled. Failures with a message resend through
 * Services.getordersdetailsapi with the same token and orderid. They resend at most twice in a
 * row, a limit shared by all instances through the file-level counter. Other failures end in a
 * toast or the no-internet error.
 */
package com.example.quickdrinkvendor.utils

import android.content.Context
import android.util.Log
import android.widget.Toast
import com.example.quickdrinkvendor.Models.Orderdetailsmodel
import com.example.quickdrinkvendor.R
import com.example.quickdrinkvendor.dialog.Loading
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import utils.CheckValidations

private var retries = 0 // failed sends in a row; onFailure resends while it is under 2

class GetordersdetailsapiCallback(
    loading: Loading,
    getResponseCallback: GetResponseCallback?,
    activity: Context,
    token: String,
    orderid: Int
) : Callback<Orderdetailsmodel> {
    private val getResponseCallback: GetResponseCallback?
    private val activity: Context
    private val token: String
    private val orderid: Int
    private val loading: Loading
    override fun onResponse(call: Call<Orderdetailsmodel>, response: Response<Orderdetailsmodel>) {
        loading.hideDialog()
        retries = 0
        if (response.body() != null && response.isSuccessful) {
            getResponseCallback!!.onResponse(response.body())
        } else {
            // The receiver is called even for error statuses. It gets response.body(), which can
            // be null, and a null getResponseCallback fails on !!.
            getResponseCallback!!.onResponse(response.body())
        }
    }

    override fun onFailure(call: Call<Orderdetailsmodel>, t: Throwable?) {
        loading.hideDialog()
        Log.e("TAG", "onFailure: " + call.isCanceled)

        if (CheckValidations.isNetworkAvailable(activity)) {
            // Failures that carry a message are retried with the same arguments
            if (t != null && t.message != null && retries++ < 2) {
                Services.getordersdetailsapi(activity, token, orderid, getResponseCallback)
            } else {
                // For example, after a third failure retries has reached 3; this puts it back to 0
                // before the toast.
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
        this.loading = loading
        this.getResponseCallback = getResponseCallback
        this.activity = activity
        this.token = token
        this.orderid = orderid
    }
}
