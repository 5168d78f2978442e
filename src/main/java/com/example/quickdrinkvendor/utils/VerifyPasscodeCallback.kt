/*
 * Handles the reply to a store passcode check sent with a token, store id and passcode. Each reply
 * or failure first closes the loading dialog, and replies pass their body, possibly null, to the
 * GetResponseCallback. A failure while the network is up calls Services.verifypasscode again with
 * the same three values, at most twice in a row as counted by the file-level retries; otherwise a
 * network-error toast or a no-internet error is shown.
 */
package com.example.quickdrinkvendor.utils

import android.content.Context
import android.widget.Toast

import com.example.quickdrinkvendor.Models.Statusmodel
import com.example.quickdrinkvendor.R
import com.example.quickdrinkvendor.dialog.Loading

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import utils.CheckValidations

private var retries = 0 // failed sends in a row; onFailure resends while it is under 2

class VerifyPasscodeCallback(
    private val loading: Loading,
    private val getResponseCallback: GetResponseCallback?,
    private val context: Context,
    private val token: String,
    private val storeid: String,
    private val passcode: String
    ) : Callback<Statusmodel> {
    override fun onResponse(
        call: Call<Statusmodel>,
        response: Response<Statusmodel>
    ) {

        loading.hideDialog()
        // Clearing the streak here lets later failures resend twice again.
        retries = 0
        if (response.body() != null && response.isSuccessful) {
            getResponseCallback!!.onResponse(response.body())
        } else {
            getResponseCallback!!.onResponse(response.body())
        }

    }

    override fun onFailure(
        call: Call<Statusmodel>,
        t: Throwable?
    ) {

        loading.hideDialog()
        if (CheckValidations.isNetworkAvailable(context)){
            // Retry the request while the network is up
            if (t != null && t.message != null && retries++ < 2) {
                Services.verifypasscode(context,token,storeid,passcode,getResponseCallback)
            } else {
                retries = 0
                Toast.makeText(context,context.resources.getString(R.string.networkerror), Toast.LENGTH_SHORT).show()
            }
        }else{
            // Without a connection nothing is resent, and clearing the counter lets a later
            // request start fresh.
            retries = 0
            CheckValidations.showerror(context,context.resources.getString(R.string.nointernet),"")
        }


    }
}
