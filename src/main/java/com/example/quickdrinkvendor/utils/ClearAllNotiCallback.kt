/*
 * Hides the Loading dialog when a clear-all-notifications request ends and passes the
 * NotificationsListModel body to a GetResponseCallback. If the send fails while the network is up,
 * Services.clearallnoti is called again with the same token, at most twice, before a networkerror
 * toast. Without a network the nointernet error is shown.
 */
package com.example.quickdrinkvendor.utils

import android.app.Activity
import android.widget.Toast
import com.example.quickdrinkvendor.Models.NotificationsListModel
import com.example.quickdrinkvendor.R
import com.example.quickdrinkvendor.dialog.Loading
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import utils.CheckValidations

/**
 * One count for every instance in this file; a response or a give-up sets it back to 0.
 */
private var retries = 0 // failed sends in a row; onFailure resends while it is under 2

class ClearAllNotiCallback (
        private val loading: Loading,
        private val responseCallback: GetResponseCallback?,
        private val activity: Activity,
        private val token: String
        ) : Callback<NotificationsListModel> {

    override fun onResponse(call: Call<NotificationsListModel>, response: Response<NotificationsListModel>) {
        loading.hideDialog()
        retries = 0
        if (response.body() != null && response.isSuccessful) {
            responseCallback!!.onResponse(response.body())
        } else {
            responseCallback!!.onResponse(response.body())
        }
    }

    override fun onFailure(call: Call<NotificationsListModel>, t: Throwable?) {
        loading.hideDialog()
        if (CheckValidations.isNetworkAvailable(activity)) {
            // retry the request while the network is up
            if (t != null && t.message != null && retries++ < 2) {
                // A null throwable or message skips the increment and goes straight to the toast.
                Services.clearallnoti(activity, token, responseCallback)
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
