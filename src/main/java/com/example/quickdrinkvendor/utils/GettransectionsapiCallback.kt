/*
 * Receives an AllTransectionsmodel result for a transactions query and forwards it to a
 * GetResponseCallback after calling loading.hideDialog. On a transport failure it calls hideDialog
 * and logs whether the call was cancelled. It then either repeats the query through
 * Services.gettransectionsapi with the stored date range, storeid, type, statusfilter, page and
 * keyword, or reports the error. A file-level counter shared by every instance in this file allows
 * two consecutive repeats.
 */
package com.example.quickdrinkvendor.utils

import android.app.Activity
import android.util.Log
import android.widget.Toast
import com.example.quickdrinkvendor.Models.AllTransectionsmodel
import com.example.quickdrinkvendor.R
import com.example.quickdrinkvendor.dialog.Loading
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import utils.CheckValidations

private var retries = 0 // failed sends in a row; onFailure resends while it is under 2

class GettransectionsapiCallback(
    loading: Loading,
    getResponseCallback: GetResponseCallback?,
    activity: Activity,
    token: String,
    startdate: String,
    endtdate: String,
    storeid: Int,
    type: String,
    statusfilter: String,
    page: Int,
    keyword: String
) : Callback<AllTransectionsmodel> {
    private val getResponseCallback: GetResponseCallback?
    private val activity: Activity
    private val token: String
    private val startdate: String
    private val endtdate: String
    private val loading: Loading
    private val storeid: Int
    private val type: String
    private val statusfilter: String
    private val page: Int
    private val keyword: String
    override fun onResponse(
        call: Call<AllTransectionsmodel>,
        response: Response<AllTransectionsmodel>
    ) {
        loading.hideDialog()
        // Reset before delivery, so a response with an error status still ends a run of failures.
        retries = 0
        if (response.body() != null && response.isSuccessful) {

            getResponseCallback!!.onResponse(response.body())
        } else {
            // The else branch makes the same call, so the receiver alone decides what a null or
            // error body means.
            getResponseCallback!!.onResponse(response.body())
        }
    }

    override fun onFailure(call: Call<AllTransectionsmodel>, t: Throwable?) {
        loading.hideDialog()
        Log.e("TAG", "onFailure: " + call.isCanceled)

        if (CheckValidations.isNetworkAvailable(activity)) {
            // Failures that carry a message are retried with the same arguments
            if (t != null && t.message != null && retries++ < 2) {
                // Trace: the first failure sees 0 and resends, and the second sees 1 and resends.
                // The third sees 2 and goes to the toast, which resets the count.
                Services.gettransectionsapi(
                    activity,
                    token,
                    startdate,
                    endtdate,
                    storeid,
                    type,
                    statusfilter,
                    page,
                    keyword,
                    getResponseCallback
                )
            } else {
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
        this.startdate = startdate
        this.endtdate = endtdate
        this.storeid = storeid
        this.type = type
        this.statusfilter = statusfilter
        this.page = page
        this.keyword = keyword
    }
}
