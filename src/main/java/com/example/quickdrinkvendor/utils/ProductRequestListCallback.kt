/*
 * Receives the Retrofit result of the paged product request list. Replies close the Loading
 * dialog, reset the retry counter and forward the body to the GetResponseCallback. Failures close
 * the dialog, then either resend the same page through Services, at most twice in a row, or end
 * with a toast when the network is up and the no-internet error when it is not. The counter is
 * cleared on every path that stops resending.
 */
package com.example.quickdrinkvendor.utils

import android.content.Context
import android.widget.Toast

import com.example.quickdrinkvendor.Models.ProductRequestListModel
import com.example.quickdrinkvendor.R
import com.example.quickdrinkvendor.dialog.Loading

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import utils.CheckValidations

/**
 * Private at top level, so one counter is shared by every instance of this class rather than kept
 * per request.
 */
private var retries = 0 // failed sends in a row; onFailure resends while it is under 2

class ProductRequestListCallback(private val loading: Loading, private val getResponseCallback: GetResponseCallback?, private val context: Context, private val token: String,private val page: Int):
    Callback<ProductRequestListModel> {
    override fun onResponse(
        call: Call<ProductRequestListModel>,
        response: Response<ProductRequestListModel>
    ) {
        loading.hideDialog()
        retries = 0
        if (response.body() != null && response.isSuccessful) {
            getResponseCallback!!.onResponse(response.body())
        }
        else{
            getResponseCallback!!.onResponse(response.body())
        }
    }

    override fun onFailure(call: Call<ProductRequestListModel>, t: Throwable?) {
        loading.hideDialog()
        if (CheckValidations.isNetworkAvailable(context)) {
            if (t?.message != null && retries++ < 2) {
                // Resends with the page number this instance holds, so a retry never moves to
                // another page.
                Services.getProductRequestList(context,token,page,getResponseCallback)
            } else {
                retries = 0
                Toast.makeText(context, context.resources.getString(R.string.networkerror), Toast.LENGTH_SHORT).show()
            }
        }
        else{
            retries = 0
            CheckValidations.showerror(context, context.resources.getString(R.string.nointernet), "")
        }
    }
}
