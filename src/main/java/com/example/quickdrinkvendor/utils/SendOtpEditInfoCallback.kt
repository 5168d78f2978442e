/*
 * Passes the result of the edit-info OTP request for mobileno to a GetResponseCallback, and
 * resends the request when it fails. Every outcome hides the Loading dialog first. The file-level
 * retries counter is shared by all instances of this class. A resend made from onFailure therefore
 * still counts toward the same limit, and any response that arrives resets it.
 */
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

private var retries = 0 // failed sends in a row; onFailure resends while it is under 2

class SendOtpEditInfoCallback(

    val loading: Loading,
    private val getResponseCallback: GetResponseCallback,
    private val context: Context,
    private val mobileno: String
) : Callback<Loginmodel> {
    override fun onResponse(call: Call<Loginmodel>, response: Response<Loginmodel>) {


        loading.hideDialog()
        retries = 0
        // Both branches pass response.body() to the listener. For a non-2xx status Retrofit leaves
        // the body null, so the listener must accept null.
        if (response.body() != null && response.isSuccessful) {
            getResponseCallback.onResponse(response.body())
        } else {
            getResponseCallback.onResponse(response.body())


        }


    }


    override fun onFailure(call: Call<Loginmodel>, t: Throwable?) {
        loading.hideDialog()
        // t is dereferenced with !!, so this path expects a non-null throwable.
        t!!.printStackTrace()
        Log.e("TAG", "onFailure: "+t )
        if (CheckValidations.isNetworkAvailable(context)) {
            // The increment runs after the test. The first failure tests 0 < 2 and resends. The
            // second tests 1 < 2 and resends. The third tests 2 < 2, leaves retries at 3 and falls
            // into the else branch, which resets it. A null message skips the increment and shows
            // the toast at once.
            if (t.message != null && retries++ < 2) {
                // Resends the same OTP request. Its failure lands in a new callback, which may
                // resend again while retries is under 2.
                Services.sendOtp_EditInfo(context, mobileno, getResponseCallback)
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
            retries = 0
            CheckValidations.showerror(
                context,
                context.resources.getString(R.string.nointernet),
                ""
            )
        }
    }
}
