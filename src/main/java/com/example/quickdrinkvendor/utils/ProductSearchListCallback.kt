package com.example.quickdrinkvendor.utils

import android.content.Context
import android.util.Log
import android.widget.Toast

import com.example.quickdrinkvendor.Models.SearchProductRes
import com.example.quickdrinkvendor.R

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import utils.CheckValidations

/**
 * There is no Loading dialog here. search is held so a failed lookup is re-sent with the same
 * text.
 */
class ProductSearchListCallback(private val getResponseCallback: GetResponseCallback?,
                                private val activity: Context,
                                private val search: String) : Callback<SearchProductRes>{
    override fun onResponse(call: Call<SearchProductRes>, response: Response<SearchProductRes>) {
        // Both branches deliver body(), which is null for an unsuccessful status. The listener
        // must handle that, and must itself be non-null.
        if (response.body() != null && response.isSuccessful) {
            getResponseCallback!!.onResponse(response.body())
        } else {
            getResponseCallback!!.onResponse(response.body())
        }
    }

    override fun onFailure(call: Call<SearchProductRes>, t: Throwable?) {
        // Cancellation is only logged; it does not change which branch runs below.
        Log.e("TAG", "onFailure: "+call.isCanceled )
        if(CheckValidations.isNetworkAvailable(activity)) {
            if (t?.message != null) {
                Services.getProductSearchLIST(activity, search, getResponseCallback)
            } else {
                Toast.makeText(activity, activity.resources.getString(R.string.networkerror), Toast.LENGTH_SHORT).show()
            }
        }
        else{
            CheckValidations.showerror(activity, activity.resources.getString(R.string.nointernet), "")
            }
    }


}
