/*
 * Handles the reply to an OTP verification sent with a mobile number, OTP, device id and FCM
 * token. Each reply or failure first closes the loading dialog, and every reply hands its body,
 * possibly null, to the GetResponseCallback. A failure while the network is up calls
 * Services.verifyotp again with the same values, counted by the file-level retries; otherwise a
 * network-error toast or a no-internet error is shown.
 */
package com.example.quickdrinkvendor.utils

import android.app.Activity
import android.widget.Toast

import com.example.quickdrinkvendor.R
import com.example.quickdrinkvendor.dialog.Loading
import com.belraren.quickdrink_driverapp.Models.VerifyotpModel

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import utils.CheckValidations

private var retries = 0 // failed sends in a row; onFailure resends while it is under 2

class VerifyOtpCallback(
    private val loading: Loading,
    private val getResponseCallback: GetResponseCallback?,
    private val activity: Activity,
    private val mobileno: String,
    private val otp: Int,
    private val deviceid: String,
    private val fcmtoken: String
) : Callback<VerifyotpModel> {

    override fun onResponse(
        call: Call<VerifyotpModel>,
        response: Response<VerifyotpModel>
    ) {

        loading.hideDialog()
        // A reply ends the failure streak, so the next failure starts counting from zero.
        retries = 0
        if (response.body() != null && response.isSuccessful) {
            getResponseCallback!!.onResponse(response.body())

        } else {
            getResponseCallback!!.onResponse(response.body())
        }

    }

    override fun onFailure(
        call: Call<VerifyotpModel>,
        t: Throwable?
    ) {

        loading.hideDialog()
        // With retries at 0, the first two failures resend as the counter goes to 1 and then 2;
        // the third finds 2 < 2 false, so the else branch resets the counter and shows the toast.
        if (CheckValidations.isNetworkAvailable(activity)){
            // Retry the request while the network is up
            if (t != null && t.message != null && retries++ < 2) {
                // Re-sends the same number, OTP, device id and FCM token, at most twice in a
                // row.
                Services.verifyotp(
                    activity,
                    mobileno,
                    otp,
                    deviceid,
                    fcmtoken,getResponseCallback)
            } else {
                retries = 0
                Toast.makeText(activity,activity.resources.getString(R.string.networkerror), Toast.LENGTH_SHORT).show()
            }
        }else{
            retries = 0
            CheckValidations.showerror(activity,activity.resources.getString(R.string.nointernet),"")
        }


    }

}
