/*
 * Forwards CustomInventoryfitermodel responses to a GetResponseCallback. On a transport failure it
 * resends the request through Services.getcustomlistapi with the stored activity and token.
 * loading.hideDialog is called first on both paths, before the receiver or any resend runs. The
 * file-level retries counter caps resends for all instances of this class.
 */
package com.example.quickdrinkvendor.utils

import android.content.Context
import android.util.Log
import android.widget.Toast
import com.example.quickdrinkvendor.Models.CustomInventoryfitermodel
import com.example.quickdrinkvendor.R
import com.example.quickdrinkvendor.dialog.Loading
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import utils.CheckValidations

private var retries = 0 // failed sends in a row; onFailure resends while it is under 2

class GetcustomlistapiCallback(
    loading: Loading,
    getResponseCallback: GetResponseCallback?,
    activity: Context,
    token: String
) : Callback<CustomInventoryfitermodel> {
    private val getResponseCallback: GetResponseCallback?
    private val activity: Context
    private val token: String
    private val loading: Loading
    override fun onResponse(
        call: Call<CustomInventoryfitermodel>,
        response: Response<CustomInventoryfitermodel>
    ) {
        loading.hideDialog()
        // Reset on any response, even an error status, so a later failure starts from zero
        // resends.
        retries = 0
        if (response.body() != null && response.isSuccessful) {
            getResponseCallback!!.onResponse(response.body())
        } else {

            // The receiver gets the same call as on success, with a body that may be null when the
            // server returns an error status.
            getResponseCallback!!.onResponse(response.body())
        }
    }

    override fun onFailure(call: Call<CustomInventoryfitermodel>, t: Throwable?) {
        loading.hideDialog()
        Log.e("TAG", "onFailure: " + call.isCanceled)
        if (CheckValidations.isNetworkAvailable(activity)) {
            // Failures that carry a message are retried with the same arguments
            if (t != null && t.message != null && retries++ < 2) {
                Services.getcustomlistapi(activity, token, getResponseCallback)
            } else {
                // Reached when the failure has no message or retries was already 2. The reset lets
                // the next request retry again.
                retries = 0
                Toast.makeText(activity, activity.getResources().getString(R.string.networkerror), Toast.LENGTH_SHORT)
                    .show()
            }
        } else {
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
    }
}
