/*
 * Receives the variant list reply, hides the loading dialog and hands the body to
 * getResponseCallback whether or not the status was successful. On failure it resends through
 * Services.getProductFlavourList while a file-wide counter allows, and otherwise shows a
 * network-error toast, or the no-internet error when no connection is found.
 */
package com.example.quickdrinkvendor.utils

import android.content.Context
import android.widget.Toast
import com.example.quickdrinkvendor.Models.VariantListModel
import com.example.quickdrinkvendor.R
import com.example.quickdrinkvendor.dialog.Loading
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import utils.CheckValidations

/**
 * Top-level and private, so one count serves every instance in this file.
 */
private var retries = 0 // failed sends in a row; onFailure resends while it is under 2

class ProductFlavourListCallback(val loading: Loading, val getResponseCallback: GetResponseCallback?, val context: Context, val token: String): Callback<VariantListModel> {


    override fun onResponse(
        call: Call<VariantListModel?>,
        response: Response<VariantListModel?>
    ) {
        loading.hideDialog()
        retries = 0
        // The !! means getResponseCallback must be non-null; for a status outside 200 to 299,
        // body() is null and is forwarded as is.
        if (response.body() != null && response.isSuccessful) {
            getResponseCallback!!.onResponse(response.body())
        } else {
            getResponseCallback!!.onResponse(response.body())
        }
    }

    override fun onFailure(call: Call<VariantListModel?>, t: Throwable?) {
        loading.hideDialog()
        if (CheckValidations.isNetworkAvailable(context)) {
            // Three failures in a row run as: 0 < 2 resends, 1 < 2 resends, and 2 < 2 shows the
            // toast and resets.
            if (t != null && t.message != null && retries++ < 2) {
                // Sends the same request again when the network is up and the failure has a
                // message, at most twice in a row.
                Services.getProductFlavourList(context, token,getResponseCallback)
            } else {
                retries = 0
                Toast.makeText(
                    context,
                    context.resources.getString(R.string.networkerror),
                    Toast.LENGTH_SHORT
                ).show()
            }
        } else {
            retries = 0
            CheckValidations.showerror(
                context,
                context.resources.getString(R.string.nointernet),
                ""
            )
        }
    }
}
