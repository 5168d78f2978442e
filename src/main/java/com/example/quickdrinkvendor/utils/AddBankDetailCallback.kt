/*
 * Hides the Loading dialog when a bank-detail save request ends and passes the Statusmodel body to
 * a GetResponseCallback. If sending fails while the network is up, Services.addBankDetail sends
 * the same constructor fields again, at most twice, and then the exception message is toasted.
 * With no network the nointernet error is shown instead. Any response or give-up resets the
 * file-level resend count to 0.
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

/**
 * Top-level and private, so one count is shared by every instance in this file rather than kept
 * per request.
 */
private var retries = 0 // failed sends in a row; onFailure resends while it is under 2

class AddBankDetailCallback (
        private val loading: Loading,
        private val responseCallback: GetResponseCallback,
        private val activity: Context,private val click: Int,private val token: String,private val accountid: String,
        private val accountname: String,private val accounttype: String,private val accountnum: String,
        private val dob: String,private val identity: String,private val address: String
) : Callback<Statusmodel> {

    override fun onResponse(call: Call<Statusmodel>, response: Response<Statusmodel>) {
        Log.e("TAG", "onSuccess: "+ Gson().toJson(response.body()) )
        loading.hideDialog()
        retries = 0
        if (response.body() != null && response.isSuccessful) {
            responseCallback.onResponse(response.body())
        } else {
            responseCallback.onResponse(response.body())
        }
    }

    override fun onFailure(call: Call<Statusmodel>, t: Throwable) {

        loading.hideDialog()
        t.printStackTrace()

        Log.e("TAG", "onFailure: ${t.message}")
        if (CheckValidations.isNetworkAvailable(activity)) {
            // retry the request while the network is up
            if (t.message != null && retries++ < 2) {
                // The post-increment tests before it adds: failures one and two see 0 and 1 and
                // resend, and the third sees 2 and gives up; a null message skips the count and
                // gives up at once.
                Services.addBankDetail(
                        activity,
                        click,token,accountid,accountname,accounttype,accountnum,dob,identity,address,
                        responseCallback
                )
            } else {
                retries = 0
                Toast.makeText(activity, t.message, Toast.LENGTH_SHORT).show()
            }
        } else {
            retries = 0
            CheckValidations.showerror(activity, activity.resources.getString(R.string.nointernet), "")
        }
    }
}
