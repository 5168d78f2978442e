/*
 * Hides the Loading dialog when an assign-driver request for an order ends and passes the
 * DriverModel body to a GetResponseCallback. On failure it logs whether the call was cancelled.
 * With the network up it calls Services.assigndriver again with every constructor value, such as
 * the order, driver, store, action and refund fields, at most twice, and then shows a networkerror
 * toast. With no network the nointernet error is shown.
 */
package com.example.quickdrinkvendor.utils

import android.content.Context
import android.util.Log
import android.widget.Toast
import com.example.quickdrinkvendor.Models.DriverModel
import com.example.quickdrinkvendor.R
import com.example.quickdrinkvendor.dialog.Loading
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import utils.CheckValidations

/**
 * File-level, so every instance here shares it; any response resets it.
 */
private var retries = 0 // failed sends in a row; onFailure resends while it is under 2

class AssignDriverCallback (
        private val loading: Loading,
        private val responseCallback: GetResponseCallback?,
        private val activity: Context,
        private val token: String,private val orderid:Int, private val driverid:Int,private val storeid:String,private val orderaction:String,private val ref_requestid:Int,private val refund_request_status:Int,private val reason:String
        ) : Callback<DriverModel> {

    override fun onResponse(call: Call<DriverModel>, response: Response<DriverModel>) {
        loading.hideDialog()
        retries = 0
        if (response.body() != null && response.isSuccessful) {
            responseCallback!!.onResponse(response.body())
        } else {
            responseCallback!!.onResponse(response.body())
        }
    }

    override fun onFailure(call: Call<DriverModel>, t: Throwable?) {
        loading.hideDialog()

        Log.e("TAG", "onFailure: "+call.isCanceled  )

        if (CheckValidations.isNetworkAvailable(activity)) {
            // retry the request while the network is up
            if (t != null && t.message != null && retries++ < 2) {
                // Failures one and two find the count at 0 and 1 and resend; the third finds 2 and
                // falls through to the toast.
                Services.assigndriver(activity, token,orderid,driverid, storeid,orderaction,ref_requestid,refund_request_status,reason, responseCallback)
            } else {
                retries = 0
                Toast.makeText(activity, activity.resources.getString(R.string.networkerror), Toast.LENGTH_SHORT).show()
            }
        } else {
            retries = 0
            CheckValidations.showerror(activity, activity.resources.getString(R.string.nointernet), "")
        }
    }
}
