/*
 * Handles the reply to an OTP check, keyed by mobile number and OTP. Every response passes its
 * body, which may be null, to the GetResponseCallback, whether or not it succeeded. On failure the
 * throwable is printed and logged; then, with the network up, Services.verifyOtp_EditInfo is
 * called again with the same number and OTP until the file-level retries counter stops it, and
 * without a connection a no-internet error is shown.
 */
package com.example.quickdrinkvendor.utils

import android.content.Context
import android.util.Log
import android.widget.Toast

import com.example.quickdrinkvendor.Models.Statusmodel
import com.example.quickdrinkvendor.R

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import utils.CheckValidations

private var retries = 0 // failed sends in a row; onFailure resends while it is under 2

class VerifyOtpEditInfoCallback(
    private val getResponseCallback: GetResponseCallback?,
    private val context: Context,
    private val mobileno: String,
    private val otp: Int
) : Callback<Statusmodel> {

    override fun onResponse(
        call: Call<Statusmodel>,
        response: Response<Statusmodel>
    ) {
        // Resetting here gives the next failed call its full two resends.
        retries = 0

        if (response.body() != null && response.isSuccessful) {
            getResponseCallback!!.onResponse(response.body())

        } else {
            getResponseCallback!!.onResponse(response.body())
        }

    }

    override fun onFailure(
        call: Call<Statusmodel>,
        t: Throwable?
    ) {

        t!!.printStackTrace()
        Log.e("TAG", "onFailure: "+t )

        // If the throwable has no message, short-circuit evaluation skips the increment, so the
        // toast shows at once and the counter is reset.
        if (CheckValidations.isNetworkAvailable(context)){
            // Retry the request while the network is up
            if (t.message != null && retries++ < 2) {
                // Each new failure returns here; at most two resends in a row.
                Services.verifyOtp_EditInfo(
                    context,
                    mobileno,
                    otp,
                    getResponseCallback
                )
            } else {
                retries = 0
                Toast.makeText(context,context.resources.getString(R.string.networkerror), Toast.LENGTH_SHORT).show()
            }
        }else{
            retries = 0
            CheckValidations.showerror(context,context.resources.getString(R.string.nointernet),"")
        }


    }

}
