/*
 * Handles the reply to a read-notifications request whose body is a NotificationsListModel. The
 * loading dialog is hidden first on every path. A failure while online resends the call through
 * Services.readnotifications with the saved token, id and showLoading, and the file-level retries
 * counter caps this at two resends in a row.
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

/**
 * showLoading is passed through to Services.readnotifications on retry and is separate from the
 * loading dialog hidden here.
 */
class ReadNotificationsCallback(
    private val loading: Loading,
    private val getResponseCallback: GetResponseCallback?,
    private val context: Context,
    private val token: String?,
    private val id: Int,
    private val showLoading: Boolean
) : Callback<NotificationsListModel> {

    override fun onResponse(
        call: Call<NotificationsListModel>,
        response: Response<NotificationsListModel>
    ) {
        loading.hideDialog()
        // Any response, even one with an error status, ends the failure chain, so a later failure
        // starts again with two resends available.
        retries = 0
        when{
            (response.body()!=null && response.isSuccessful)->{
                getResponseCallback!!.onResponse(response.body())
            }
            else->{
                getResponseCallback!!.onResponse(response.body())
            }
        }
    }

    override fun onFailure(call: Call<NotificationsListModel>, t: Throwable?) {
        loading.hideDialog()
        if (CheckValidations.isNetworkAvailable(context)) {
            // network is up, retry the request
            when {
                // Worked trace from 0: the checks 0<2 and 1<2 pass and resend. The check 2<2
                // fails, and the else branch resets the counter and shows the network-error toast.
                t!=null&&t.message!=null&&retries++<2->{
                    Services.readnotifications (
                        context,
                        token,
                        id,
                        showLoading,
                        getResponseCallback
                    )
                }
                else->{
                    retries = 0
                    Toast.makeText(context, context.resources.getString(R.string.networkerror), Toast.LENGTH_SHORT).show()
                }
            }
        } else {
            // Offline failures are never resent, and they clear the counter so the next online
            // failure gets its full two resends.
            retries = 0
            CheckValidations.showerror(context,context.resources.getString(R.string.nointernet),"")
        }
    }
}
