/*
 * Hides the Loading dialog when an add-driver request ends and passes the Statusmodel body to a
 * GetResponseCallback. A failed send while the network is up goes to Services.addDriver again with
 * the same token, name, mobile number and email, at most twice, before a networkerror toast. With
 * no network the nointernet error is shown instead.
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
 * Shared by all instances in this file; any response resets it.
 */
private var retries = 0 // failed sends in a row; onFailure resends while it is under 2

class AddDriverCallback (
        private val loading: Loading,
        private val responseCallback: GetResponseCallback?,
        private val context: Context,private val token: String,private val name: String,
        private val mobileno: String,private val email: String
        ) : Callback<Statusmodel> {

    override fun onResponse(call: Call<Statusmodel>, response: Response<Statusmodel>) {
        loading.hideDialog()
        retries = 0
        if (response.body() != null && response.isSuccessful) {
            // The callback must be non-null, since !! throws NullPointerException otherwise; a
            // null body is passed on as well.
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
                Services.addDriver(context, token,name,mobileno,email, responseCallback)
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
