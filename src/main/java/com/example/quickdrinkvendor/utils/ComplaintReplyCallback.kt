/*
 * Hides the Loading dialog when a reply to a complaint is sent and passes the Statusmodel body to
 * a GetResponseCallback. If the send fails while the network is up, Services.complaintReply sends
 * the same complaint id, reply text and token again, at most twice, and then a networkerror toast
 * is shown. With no network the nointernet error appears.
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

/**
 * File-level, shared by all instances and reset by any response.
 */
private var retries = 0 // failed sends in a row; onFailure resends while it is under 2

class ComplaintReplyCallback (private val loading: Loading,
                              private val responseCallback: GetResponseCallback?,private val context: Context,
private val token: String,private val complaint_id:Int, private val reply_text:String) : Callback<Statusmodel> {

    override fun onResponse(call: Call<Statusmodel>, response: Response<Statusmodel>) {
        loading.hideDialog()
        retries = 0
        // Both branches pass the body on, which may be null; the callback itself must not be null.
        if (response.body() != null && response.isSuccessful) {
            responseCallback!!.onResponse(response.body())
        } else {
            responseCallback!!.onResponse(response.body())
        }
    }

    override fun onFailure(call: Call<Statusmodel>, t: Throwable?) {
        loading.hideDialog()
        if (CheckValidations.isNetworkAvailable(context)) {
            // retry the request while the network is up
            if (t != null && t.message != null && retries++ < 2) {
                Services.complaintReply(context, token,complaint_id,reply_text, responseCallback)
            } else {
                retries = 0
                Toast.makeText(context, context.resources.getString(R.string.networkerror), Toast.LENGTH_SHORT).show()
            }
        } else {
            retries = 0
            CheckValidations.showerror(context, context.resources.getString(R.string.nointernet), "")
        }
    }
}
