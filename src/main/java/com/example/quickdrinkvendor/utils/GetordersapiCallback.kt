/*
 * Handles the result of an orders query returning OrdersModel, a type imported from the
 * com.belraren.quickdrink_driverapp package rather than this app's Models. Each response and each
 * failure first calls loading.hideDialog. A response then goes to the GetResponseCallback, while a
 * failure may resend through Services.getordersapi with eleven arguments rebuilt from the stored
 * fields. Resends are limited by a file-level counter that every instance of this class shares.
 */
package com.example.quickdrinkvendor.utils

import android.content.Context
import android.util.Log
import android.widget.Toast
import com.example.quickdrinkvendor.R
import com.example.quickdrinkvendor.dialog.Loading
import com.belraren.quickdrink_driverapp.Models.OrdersModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import utils.CheckValidations

private var retries = 0 // failed sends in a row; onFailure resends while it is under 2

class GetordersapiCallback(
    loading: Loading,
    getResponseCallback: GetResponseCallback?,
    activity: Context,
    token: String,
    seltab: String,
    orderby: String,
    startdate: String,
    endtdate: String,
    keyword: String,
    page: Int,
    storeid: Int,
    showloader: Boolean
) : Callback<OrdersModel> {
    private val getResponseCallback: GetResponseCallback?
    private val activity: Context
    private val token: String
    private val seltab: String
    private val orderby: String
    private val startdate: String
    private val endtdate: String
    private val keyword: String
    private val page: Int
    private val storeid: Int
    private val loading: Loading
    /**
     * This class only passes the flag back to Services.getordersapi on a resend. The loading
     * instance held here has hideDialog called in both outcomes regardless of this flag.
     */
    private val showloader: Boolean
    override fun onResponse(call: Call<OrdersModel>, response: Response<OrdersModel>) {
        loading.hideDialog()
        // Cleared on every response, so the two-resend limit applies to consecutive failures only.
        retries = 0
        if (response.body() != null && response.isSuccessful) {
            getResponseCallback!!.onResponse(response.body())
        } else {
            getResponseCallback!!.onResponse(response.body())
        }
    }

    override fun onFailure(call: Call<OrdersModel>, t: Throwable?) {
        loading.hideDialog()
        // Logs the cancelled flag only; a cancelled call is treated like any other failure below.
        Log.e("TAG", "onFailure: " + call.isCanceled)

        if (CheckValidations.isNetworkAvailable(activity)) {
            // Failures that carry a message are retried with the same arguments
            if (t != null && t.message != null && retries++ < 2) {
                // The query is resent with the same page and date range, so paging does not move
                // on a retry. At retries 0 or 1 this runs; at 2 the toast shows instead.
                Services.getordersapi(
                    activity,
                    token,
                    seltab,
                    orderby,
                    startdate,
                    endtdate,
                    keyword,
                    page,
                    storeid,
                    showloader,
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
        this.seltab = seltab
        this.orderby = orderby
        this.startdate = startdate
        this.endtdate = endtdate
        this.keyword = keyword
        this.page = page
        this.storeid = storeid
        this.showloader = showloader
    }
}
