/*
 * Delivers Inventorymodel responses to a GetResponseCallback. When the transport fails, it repeats
 * the inventory query through Services.getinventoryapi with the same sort, search text, page,
 * store and filter list. A file-level counter, shared by every instance here, limits these repeats
 * to two in a row. Any response or a final error resets it.
 */
package com.example.quickdrinkvendor.utils

import android.app.Activity
import android.util.Log
import android.widget.Toast
import com.example.quickdrinkvendor.Models.InventoryFilterModel
import com.example.quickdrinkvendor.Models.Inventorymodel
import com.example.quickdrinkvendor.R
import java.util.ArrayList
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import utils.CheckValidations

private var retries = 0 // failed sends in a row; onFailure resends while it is under 2

class GetinventoryapiCallback(
    getResponseCallback: GetResponseCallback?,
    activity: Activity,
    token: String,
    sort_by: Int,
    search: String,
    page: Int,
    storeid: Int,
    filter_list: ArrayList<InventoryFilterModel>
) : Callback<Inventorymodel> {
    private val getResponseCallback: GetResponseCallback?
    private val activity: Activity
    private val token: String
    private val sort_by: Int
    private val search: String
    private val storeid: Int
    /**
     * Kept as the same list object that was passed in, so changes the caller makes to it before a
     * resend are sent with that resend.
     */
    private val filter_list: ArrayList<InventoryFilterModel>
    private val page: Int
    override fun onResponse(call: Call<Inventorymodel>, response: Response<Inventorymodel>) {
        retries = 0
        // An unsuccessful status still reaches the receiver, with a body that may be null.
        if (response.body() != null && response.isSuccessful) {
            getResponseCallback!!.onResponse(response.body())
        } else {
            getResponseCallback!!.onResponse(response.body())
        }
    }

    override fun onFailure(call: Call<Inventorymodel>, t: Throwable?) {
        Log.e("TAG", "onFailure: " + call.isCanceled)
        if (CheckValidations.isNetworkAvailable(activity)) {
            // Failures that carry a message are retried with the same arguments
            if (t != null && t.message != null && retries++ < 2) {
                // Retried with the page stored at construction, so a resend never advances paging.
                Services.getinventoryapi(
                    activity,
                    token,
                    sort_by,
                    search,
                    page,
                    storeid,
                    filter_list,
                    getResponseCallback
                )
            } else {
                retries = 0
                Toast.makeText(activity, activity.getResources().getString(R.string.networkerror), Toast.LENGTH_SHORT)
                    .show()
            }
        } else {
            retries = 0
            // There is no resend without a network. The user is shown the nointernet message
            // through showerror instead.
            CheckValidations.showerror(
                activity,
                activity.resources.getString(R.string.nointernet), ""
            )
        }
    }

    init {
        this.getResponseCallback = getResponseCallback
        this.activity = activity
        this.token = token
        this.sort_by = sort_by
        this.search = search
        this.storeid = storeid
        this.filter_list = filter_list
        this.page = page
    }
}
