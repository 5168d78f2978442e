/*
 * Handles the Retrofit result of the store list request. On a reply it closes the Loading dialog,
 * zeroes the retry counter and hands the body to the GetResponseCallback, whether or not the
 * status was successful. On failure it closes the dialog and, while the network is available and
 * the error has a message, calls Services.getStoreList again with the same token and isLoading
 * flag, up to two times in a row. After that it shows a network error toast, or the no-internet
 * error when offline.
 */
package com.example.quickdrinkvendor.utils

import android.content.Context
import android.widget.Toast

import com.example.quickdrinkvendor.Models.StoreListModel
import com.example.quickdrinkvendor.R
import com.example.quickdrinkvendor.dialog.Loading

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import utils.CheckValidations

/**
 * Top-level and private to this file, so every StoreListCallback instance reads and writes this
 * one count.
 */
private var retries = 0 // failed sends in a row; onFailure resends while it is under 2

class StoreListCallback(private val loading: Loading,
                        private val getResponseCallback: GetResponseCallback?,
                        private val context: Context,
                        private val token: String,
                        private val isLoading: Boolean):
    Callback<StoreListModel> {
    override fun onResponse(
        call: Call<StoreListModel>,
        response: Response<StoreListModel>
    ) {
        loading.hideDialog()
        retries = 0
        if (response.body() != null && response.isSuccessful) {
            getResponseCallback!!.onResponse(response.body())
        }
        else{
            // An unsuccessful status or empty body still reaches the listener, with a body that
            // may be null.
            getResponseCallback!!.onResponse(response.body())
        }
    }

    override fun onFailure(call: Call<StoreListModel>, t: Throwable?) {
        loading.hideDialog()
        if (CheckValidations.isNetworkAvailable(context)) {
            if (t?.message != null && retries++ < 2) {
                // isLoading is passed through unchanged; this class only hides the dialog and
                // never reads the flag itself.
                Services.getStoreList(context,token,isLoading,getResponseCallback)
            } else {
                retries = 0
                Toast.makeText(context, context.resources.getString(R.string.networkerror), Toast.LENGTH_SHORT).show()
            }
        }
        else{
            retries = 0
            CheckValidations.showerror(context,context.resources.getString(R.string.nointernet),"")
        }
    }
}
