package com.example.quickdrinkvendor.utils

import android.content.Context
import android.widget.Toast
import com.example.quickdrinkvendor.Models.PasscodeSatusModel
import com.example.quickdrinkvendor.R
import com.example.quickdrinkvendor.dialog.Loading
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import utils.CheckValidations

private var retries = 0 // failed sends in a row; onFailure resends while it is under 2

/**
 * Retrofit callback for passcode status. getResponseCallback must be non-null, because both
 * handlers use !!.
 */
class PasscodeStatusCallback(val loading: Loading, val getResponseCallback: GetResponseCallback?, val context: Context,val token:String,val store_id:Int): Callback<PasscodeSatusModel> {
    override fun onResponse(
        call: Call<PasscodeSatusModel?>, response: Response<PasscodeSatusModel?>) {
        // Runs before dispatch, so the dialog closes on every response.
        loading.hideDialog()
        retries = 0
        if (response.body() != null && response.isSuccessful) {
            getResponseCallback!!.onResponse(response.body())
        } else {
            // Non-success responses are forwarded as well, and the body may be null.
            getResponseCallback!!.onResponse(response.body())

        }
    }

    override fun onFailure(call: Call<PasscodeSatusModel?>, t: Throwable?) {
        loading.hideDialog()
        if (CheckValidations.isNetworkAvailable(context)) {
            if (t != null && t.message != null && retries++ < 2) {
                // Repeats the request with the same token and store_id when the network is up and
                // the failure has a message, at most twice in a row.
                Services.getPasscodeStatus(context, token,store_id,getResponseCallback)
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
