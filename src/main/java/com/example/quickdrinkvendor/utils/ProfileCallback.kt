package com.example.quickdrinkvendor.utils

import android.content.Context
import android.widget.Toast
import com.example.quickdrinkvendor.Models.CompleteProfileModel
import com.example.quickdrinkvendor.R
import com.example.quickdrinkvendor.dialog.Loading
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import utils.CheckValidations

private var retries = 0 // failed sends in a row; onFailure resends while it is under 2

/**
 * Retrofit callback for the profile request. getResponseCallback must be non-null, because both
 * handlers use !!.
 */
class ProfileCallback(val loading: Loading, val getResponseCallback: GetResponseCallback?, val context: Context, val token: String): Callback<CompleteProfileModel> {

    override fun onResponse(
        call: Call<CompleteProfileModel?>,
        response: Response<CompleteProfileModel?>
    ) {
        // Runs first, so the dialog closes on every response.
        loading.hideDialog()
        retries = 0
        if (response.body() != null && response.isSuccessful) {
            getResponseCallback!!.onResponse(response.body())
        } else {
            // Error responses are forwarded too, possibly with a null body.
            getResponseCallback!!.onResponse(response.body())
        }
    }

    override fun onFailure(call: Call<CompleteProfileModel?>, t: Throwable?) {
        loading.hideDialog()
        if (CheckValidations.isNetworkAvailable(context)) {
            if (t != null && t.message != null && retries++ < 2) {
                // Requests the profile again with the same token when the network is available and
                // the failure carries a message, at most twice in a row.
                Services.getPROFILE(context, token,getResponseCallback)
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
