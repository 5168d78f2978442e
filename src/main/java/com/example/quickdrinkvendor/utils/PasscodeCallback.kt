/*
 * Handles the reply to a passcode request by hiding the loading dialog and giving the listener the
 * response body. A failed call made while online is resent through Services.passcode with the
 * values captured at construction. The file-level retries counter limits a run of failures to two
 * resends before a network-error toast. Going offline, or getting any response, clears the
 * counter.
 */
package com.example.quickdrinkvendor.utils

import android.content.Context
import android.widget.Toast
import com.example.quickdrinkvendor.Models.Statusmodel
import com.example.quickdrinkvendor.R
import com.example.quickdrinkvendor.dialog.Loading
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import utils.CheckValidations

private var retries = 0 // failed sends in a row; onFailure resends while it is under 2

class PasscodeCallback(
    private val loading: Loading,
    private val getResponseCallback: GetResponseCallback?,
    private val context: Context,
    private val token: String,
    private val store_id: Int,
    private val passcode: Int,
    private val old_passcode: Int
) : Callback<Statusmodel> {

    override fun onResponse(call: Call<Statusmodel>, response: Response<Statusmodel>) {
        loading.hideDialog()
        retries = 0
        when{
            (response.body()!=null && response.isSuccessful)->{
                getResponseCallback!!.onResponse(response.body())
            }
            else->{
                getResponseCallback!!.onResponse(response.body())
            }
        }
    }

    override fun onFailure(call: Call<Statusmodel>, t: Throwable?) {
        loading.hideDialog()
        if (CheckValidations.isNetworkAvailable(context)) {
            // network is up, retry the request
            when {
                // retries++ runs only when t and its message are both non-null. A null message
                // skips the increment and goes straight to the reset and the toast.
                t!=null&&t.message!=null&&retries++<2->{
                    // The resend carries the same store_id, passcode and old_passcode captured at
                    // construction, so a retried change repeats exactly the same values.
                    Services.passcode (
                        context,
                        token,
                        store_id,
                        passcode,
                        old_passcode,
                        getResponseCallback
                    )
                }
                else->{
                    retries = 0
                    Toast.makeText(context, context.resources.getString(R.string.networkerror), Toast.LENGTH_SHORT).show()
                }
            }
        } else {
            retries = 0
            CheckValidations.showerror(context,context.resources.getString(R.string.nointernet),"")
        }
    }
}
