/*
 * Routes a Salesmodel response to a GetResponseCallback. Failures are handled by resending the
 * sales query through Services.getsalesdataapi or by showing an error. Both outcomes start with
 * loading.hideDialog. The date range, storeid and type are kept so a resend can repeat the query
 * unchanged.
 */
package com.example.quickdrinkvendor.utils

import android.app.Activity
import android.util.Log
import android.widget.Toast
import com.example.quickdrinkvendor.Models.Salesmodel
import com.example.quickdrinkvendor.R
import com.example.quickdrinkvendor.dialog.Loading
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import utils.CheckValidations

private var retries = 0 // failed sends in a row; onFailure resends while it is under 2

class GetsalesdataapiCallback(
    loading: Loading,
    getResponseCallback: GetResponseCallback?,
    activity: Activity,
    token: String,
    startdate: String,
    endtdate: String,
    storeid: String,
    type: String
) : Callback<Salesmodel> {
    private val getResponseCallback: GetResponseCallback?
    private val activity: Activity
    private val token: String
    private val startdate: String
    private val endtdate: String
    private val loading: Loading
    /**
     * Held as a String and passed as-is to getsalesdataapi, unlike the Int store ids taken by the
     * other request callbacks in this package.
     */
    private val storeid: String
    private val type: String
    override fun onResponse(call: Call<Salesmodel>, response: Response<Salesmodel>) {
        loading.hideDialog()
        // Any HTTP response, success or not, resets the count shared by all instances in this
        // file.
        retries = 0
        if (response.body() != null && response.isSuccessful) {
            getResponseCallback!!.onResponse(response.body())
        } else {
            getResponseCallback!!.onResponse(response.body())
        }
    }

    override fun onFailure(call: Call<Salesmodel>, t: Throwable?) {
        loading.hideDialog()
        Log.e("TAG", "onFailure: " + call.isCanceled)
        if (CheckValidations.isNetworkAvailable(activity)) {
            // Failures that carry a message are retried with the same arguments
            if (t != null && t.message != null && retries++ < 2) {
                // The third failure in a row is not resent: the check sees retries at 2 and falls
                // through to the toast.
                Services.getsalesdataapi(
                    activity,
                    token,
                    startdate,
                    endtdate,
                    storeid,
                    type,
                    getResponseCallback
                )
            } else {
                retries = 0
                Toast.makeText(activity, activity.getResources().getString(R.string.networkerror), Toast.LENGTH_SHORT)
                    .show()
            }
        } else {
            // Without a network the counter is cleared as well, so the next request starts with
            // its full two resends.
            retries = 0
            CheckValidations.showerror(
                activity,
                activity.resources.getString(R.string.nointernet), ""
            )
        }
    }

    init {
        this.loading = loading
        this.getResponseCallback = getResponseCallback
        this.activity = activity
        this.token = token
        this.startdate = startdate
        this.endtdate = endtdate
        this.storeid = storeid
        this.type = type
    }
}
