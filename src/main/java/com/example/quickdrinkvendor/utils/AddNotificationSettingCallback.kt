/*
 * Hides the Loading dialog when a request saving notification settings ends and passes the
 * GeneralModel body to a GetResponseCallback. If the send fails while the network is up,
 * Services.addNotificationSetting is called again with the same token and settings list. The list
 * is held by reference, so changes made to it before a resend are sent too. After two resends, or
 * on a null throwable or message, a networkerror toast ends it.
 */
package com.example.quickdrinkvendor.utils

import android.content.Context
import android.widget.Toast
import com.example.quickdrinkvendor.Models.GeneralModel
import com.example.quickdrinkvendor.Models.NotificationModel
import com.example.quickdrinkvendor.R
import com.example.quickdrinkvendor.dialog.Loading
import java.util.ArrayList
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import utils.CheckValidations

/**
 * One file-level count for all instances, reset by any response.
 */
private var retries = 0 // failed sends in a row; onFailure resends while it is under 2

class AddNotificationSettingCallback (
        private val loading: Loading,
        private val responseCallback: GetResponseCallback?,
        private val context: Context,private val token: String,private val notification_settings_list: ArrayList<NotificationModel>) : Callback<GeneralModel> {

    override fun onResponse(call: Call<GeneralModel>, response: Response<GeneralModel>) {
        loading.hideDialog()
        retries = 0
        if (response.body() != null && response.isSuccessful) {
            responseCallback!!.onResponse(response.body())
        } else {
            responseCallback!!.onResponse(response.body())
        }
    }

    override fun onFailure(call: Call<GeneralModel>, t: Throwable?) {
        loading.hideDialog()
        // Without a network nothing is resent and the count is cleared.
        if (CheckValidations.isNetworkAvailable(context)) {
            // retry the request while the network is up
            if (t != null && t.message != null && retries++ < 2) {
                Services.addNotificationSetting(context, token,notification_settings_list, responseCallback)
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
