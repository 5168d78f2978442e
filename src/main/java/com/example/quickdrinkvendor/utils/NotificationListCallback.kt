/*
 * Receives one page of the notification list. The loading dialog is closed first on every path,
 * and each reply's body goes to getResponseCallback; on failure the same page is requested again
 * up to twice, then a network or no-internet message is shown.
 */
package com.example.quickdrinkvendor.utils

import android.content.Context
import android.widget.Toast
import com.example.quickdrinkvendor.Models.NotificationsListModel
import com.example.quickdrinkvendor.R
import com.example.quickdrinkvendor.dialog.Loading
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import utils.CheckValidations

private var retries = 0 // failed sends in a row; onFailure resends while it is under 2

class NotificationListCallback(val loading: Loading, val getResponseCallback: GetResponseCallback?, val context: Context,val token: String,val page: Int): Callback<NotificationsListModel> {

    override fun onResponse(
        call: Call<NotificationsListModel?>,
        response: Response<NotificationsListModel?>
    ) {
        loading.hideDialog()
        // A reply, successful or not, ends the run of failures.
        retries = 0
        if (response.body() != null && response.isSuccessful) {
            getResponseCallback!!.onResponse(response.body())
        } else {
            getResponseCallback!!.onResponse(response.body())
        }
    }

    override fun onFailure(call: Call<NotificationsListModel?>, t: Throwable?) {
        loading.hideDialog()
        // Without a connection no resend is tried; the counter is reset and the no-internet error
        // is shown instead.
        if (CheckValidations.isNetworkAvailable(context)) {
            if (t != null && t.message != null && retries++ < 2) {
                // Repeats the same page request when the network is up and the failure has a
                // message, at most twice in a row.
                Services.getNotificationLIST(context, token,page,getResponseCallback)
            } else {
                // Example: failures in a row see retries at 0, 1 and then 2; the third finds 2 < 2
                // false, leaving 3, which is set back to 0 here.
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
