/*
 * Hides the Loading dialog when a request changing a driver's availability ends and passes the
 * Statusmodel body to a GetResponseCallback. On failure it logs whether the call was cancelled.
 * With the network up it then calls Services.change_driver_availability again with the same
 * driver, store and availability values, at most twice before a networkerror toast. With no
 * network the nointernet error is shown.
 */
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

/**
 * Shared by all instances in this file and reset by any response.
 */
private var retries = 0 // failed sends in a row; onFailure resends while it is under 2

class ChangeDriverAvailabilityCallback (
        private val loading: Loading,
        private val responseCallback: GetResponseCallback?,
        private val activity: Context,
        private val token: String,private val driverid:Int, private val storeid:Int,private val availability:Int) : Callback<Statusmodel> {

    override fun onResponse(call: Call<Statusmodel>, response: Response<Statusmodel>) {
        loading.hideDialog()
        retries = 0
        // The body goes on even when it is null or the status is an error, and !! needs a non-null
        // callback.
        if (response.body() != null && response.isSuccessful) {
            responseCallback!!.onResponse(response.body())
        } else {
            responseCallback!!.onResponse(response.body())
        }
    }

    override fun onFailure(call: Call<Statusmodel>, t: Throwable?) {
        loading.hideDialog()

        Log.e("TAG", "onFailure: "+call.isCanceled  )

        if (CheckValidations.isNetworkAvailable(activity)) {
            // retry the request while the network is up
            if (t != null && t.message != null && retries++ < 2) {
                Services.change_driver_availability(activity, token,driverid,storeid,availability, responseCallback)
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
