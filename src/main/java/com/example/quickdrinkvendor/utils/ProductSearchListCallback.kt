/*
 * Handles the Retrofit result of a product search for the given search text, with no loading
 * dialog involved. A reply resets the retry counter and forwards the body, possibly null, to the
 * GetResponseCallback. A failure logs whether the call was cancelled. If the network is available
 * and the Throwable carries a message, it repeats the search through Services up to twice in a
 * row, then falls back to a toast, or to the no-internet error when offline.
 */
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

private var retries = 0 // failed sends in a row; onFailure resends while it is under 2

class ProductSearchListCallback(private val getResponseCallback: GetResponseCallback?,
                                private val activity: Context,
                                private val search: String) : Callback<SearchProductRes>{
    override fun onResponse(call: Call<SearchProductRes>, response: Response<SearchProductRes>) {
        retries = 0
        if (response.body() != null && response.isSuccessful) {
            getResponseCallback!!.onResponse(response.body())
        } else {
            getResponseCallback!!.onResponse(response.body())
        }
    }

    override fun onFailure(call: Call<SearchProductRes>, t: Throwable?) {
        // Logs only the cancelled flag of the call; the Throwable itself is not written to the log
        // here.
        Log.e("TAG", "onFailure: "+call.isCanceled )
        if(CheckValidations.isNetworkAvailable(activity)) {
            // Old count 0 or 1 resends; old count 2 fails the test and goes to the reset and
            // toast.
            if (t?.message != null && retries++ < 2) {
                Services.getProductSearchLIST(activity, search, getResponseCallback)
            } else {
                retries = 0
                Toast.makeText(activity, activity.resources.getString(R.string.networkerror), Toast.LENGTH_SHORT).show()
            }
        }
        else{
            retries = 0
            CheckValidations.showerror(activity, activity.resources.getString(R.string.nointernet), "")
            }
    }


}
