/*
 * Passes the reply to the share-passcode request for storeId, authenticated with token, to a
 * GetResponseCallback. On failure it resends through Services.sharepasscode. The handling differs
 * from its sibling callbacks on an unsuccessful reply: it logs the error body and hands over
 * errorBody() when no parsed body exists. Resends are limited by the file-level retries counter,
 * which every instance shares and any response resets.
 */
package com.example.quickdrinkvendor.utils

import android.content.Context
import android.util.Log
import android.widget.Toast
import com.example.quickdrinkvendor.Models.Statusmodel
import com.example.quickdrinkvendor.R
import com.example.quickdrinkvendor.dialog.Loading
import com.google.gson.Gson
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import utils.CheckValidations

private var retries = 0 // failed sends in a row; onFailure resends while it is under 2

class SharePasscodeCallback(


    val loading: Loading,
    private val getResponseCallback: GetResponseCallback,
    private val context: Context,
    private val token: String,
    private val storeId: Int

) : Callback<Statusmodel> {


    override fun onResponse(call: Call<Statusmodel>, response: Response<Statusmodel>) {
        loading.hideDialog()
        retries = 0
        if (response.body() != null && response.isSuccessful) {
            getResponseCallback.onResponse(response.body())
        } else {
            // The error body is logged before the listener is called, whichever object the
            // listener then receives.
            Log.e(
                "TAG",
                "onResponse errorBody: " + Gson().toJson(response.errorBody())
            )
            // When the parsed body is null, the raw errorBody() is passed instead. On that path
            // the listener receives a ResponseBody rather than a Statusmodel, and it must tell the
            // two apart.
            if (response.body() != null) {
                getResponseCallback.onResponse(response.body())
            } else {
                getResponseCallback.onResponse(response.errorBody())
            }
        }
    }

    override fun onFailure(call: Call<Statusmodel>, t: Throwable?) {
        loading.hideDialog()
        if (CheckValidations.isNetworkAvailable(context)) {
            // Post-increment: retries values 0 and 1 allow a resend, and 2 stops it. A null t or
            // null message skips counting and shows the network-error toast.
            if (t != null && t.message != null && retries++ < 2) {
                Services.sharepasscode(context, token, storeId, getResponseCallback)
            } else {
                retries = 0
                Toast.makeText(
                    context,
                    context.resources.getString(R.string.networkerror),
                    Toast.LENGTH_SHORT
                )
                    .show()
            }
        } else {
            // No network ends the attempt. The shared counter is reset so a later request can
            // retry again.
            retries = 0
            CheckValidations.showerror(
                context,
                context.resources.getString(R.string.nointernet),
                ""
            )
        }
    }
}
