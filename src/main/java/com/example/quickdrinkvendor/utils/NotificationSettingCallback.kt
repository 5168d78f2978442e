/*
 * Receives the notification settings for the given token, closes the loading dialog on every
 * outcome and forwards each reply's body to getResponseCallback. Failures with the network up are
 * resent through Services.getNotificationSetting until a counter shared by the file reaches its
 * limit, after which a short toast reports a network error.
 */
package com.example.quickdrinkvendor.utils

import android.content.Context
import android.widget.Toast
import com.example.quickdrinkvendor.Models.NotificationSettingModel
import com.example.quickdrinkvendor.R
import com.example.quickdrinkvendor.dialog.Loading
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import utils.CheckValidations

/**
 * File-level, so every instance reads and writes the same count.
 */
private var retries = 0 // failed sends in a row; onFailure resends while it is under 2

class NotificationSettingCallback(val loading: Loading, val getResponseCallback: GetResponseCallback?, val context: Context, val token :String): Callback<NotificationSettingModel> {
    override fun onResponse(
        call: Call<NotificationSettingModel?>,
        response: Response<NotificationSettingModel?>
    ) {
        loading.hideDialog()
        retries = 0
        // The same call runs on both branches; a reply without a successful status hands over a
        // null body.
        if (response.body() != null && response.isSuccessful) {
            getResponseCallback!!.onResponse(response.body())
        } else {
            getResponseCallback!!.onResponse(response.body())
        }
    }

    override fun onFailure(call: Call<NotificationSettingModel?>, t: Throwable?) {
        loading.hideDialog()
        if (CheckValidations.isNetworkAvailable(context)) {
            // If t or t.message is null, the && stops before retries++, so the count stays as it
            // was and the else resets it.
            if (t != null && t.message != null && retries++ < 2) {
                // With network up and a non-null failure message, the same request is sent again,
                // at most twice in a row.
                Services.getNotificationSetting(context, token,getResponseCallback)
            } else {
                retries = 0
                Toast.makeText(
                    context,
                    context.resources.getString(R.string.networkerror),
                    Toast.LENGTH_SHORT
                ).show()
            }
        } else {
            retries = 0
            CheckValidations.showerror(
                context,
                context.resources.getString(R.string.nointernet),
                ""
            )
        }
    }
}
