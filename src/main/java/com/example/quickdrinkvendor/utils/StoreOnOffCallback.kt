/*
 * Passes the reply to a store status change, built from allStores, storeId and status with token,
 * to a GetResponseCallback. On failure it resends through Services.storeOnOff. Unlike its
 * siblings, this callback does no logging. The file-level retries counter, shared by all
 * instances, allows two resends in a row and resets on any response or final failure.
 */
package com.example.quickdrinkvendor.utils

import android.content.Context
import android.widget.Toast
import com.example.quickdrinkvendor.Models.StoreStatusModel
import com.example.quickdrinkvendor.R
import com.example.quickdrinkvendor.dialog.Loading
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import utils.CheckValidations

private var retries = 0 // failed sends in a row; onFailure resends while it is under 2

class StoreOnOffCallback(

    val loading: Loading,
    private val getResponseCallback: GetResponseCallback,
    private val context: Context,
    private val token: String,
    private val allStores: Int,
    private val storeId: Int,
    private val status: Int

) : Callback<StoreStatusModel> {
    override fun onResponse(call: Call<StoreStatusModel>, response: Response<StoreStatusModel>){


        loading.hideDialog()
        retries = 0
        // Both branches forward the body. For an error status it is null, and the listener gets
        // null.
        if (response.body() != null && response.isSuccessful) {
            getResponseCallback.onResponse(response.body())
        } else {
            getResponseCallback.onResponse(response.body())


        }


    }

    override fun onFailure(call: Call<StoreStatusModel>, t: Throwable?) {
        loading.hideDialog()
        if (CheckValidations.isNetworkAvailable(context)) {
            // Example: failures seen with retries at 0 and 1 resend. The next test fails, and the
            // else branch resets to 0. A null t or message is not counted.
            if (t != null && t.message != null && retries++ < 2) {
                // The same allStores, storeId and status values are sent again, so a resend
                // repeats the original change.
                Services.storeOnOff(context, token, allStores,storeId,status, getResponseCallback)
            } else {
                retries = 0
                Toast.makeText(
                    context,
                    context.resources.getString(R.string.networkerror),
                    Toast.LENGTH_SHORT
                )
                    .show()
            }
        } else {
            // The network check fails before any resend, so the counter is cleared and the
            // no-internet error is shown.
            retries = 0
            CheckValidations.showerror(
                context,
                context.resources.getString(R.string.nointernet),
                ""
            )
        }
    }
}
