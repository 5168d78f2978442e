package com.example.quickdrinkvendor.utils

import android.content.Context
import android.util.Log
import android.widget.Toast
import com.example.quickdrinkvendor.R
import com.example.quickdrinkvendor.dialog.Loading
import com.belraren.quickdrink_driverapp.Models.Loginmodel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import utils.CheckValidations

/**
 * Retrofit callback for the edit-info OTP request. mobileno is kept only so a failed call can be
 * sent again.
 */
class SendOtpEditInfoCallback(

    val loading: Loading,
    private val getResponseCallback: GetResponseCallback,
    private val context: Context,
    private val mobileno: String
) : Callback<Loginmodel> {
    override fun onResponse(call: Call<Loginmodel>, response: Response<Loginmodel>) {


        loading.hideDialog()
        // Both branches pass body(), so the listener gets null on an error status and must check
        // for it.
        if (response.body() != null && response.isSuccessful) {
            getResponseCallback.onResponse(response.body())
        } else {
            getResponseCallback.onResponse(response.body())


        }


    }


    override fun onFailure(call: Call<Loginmodel>, t: Throwable?) {
        loading.hideDialog()
        t!!.printStackTrace()
        Log.e("TAG", "onFailure: "+t )
        if (CheckValidations.isNetworkAvailable(context)) {
            if (t.message != null) {
                // Resends the same OTP request. Its failure lands in a new callback, which may
                // resend again.
                Services.sendOtp_EditInfo(context, mobileno, getResponseCallback!!)
            } else {
                Toast.makeText(
                    context,
                    context.resources.getString(R.string.networkerror),
                    Toast.LENGTH_SHORT
                )
                    .show()
            }
        } else {
            CheckValidations.showerror(
                context,
                context.resources.getString(R.string.nointernet),
                ""
            )
        }
    }
}
