/*
 * Passes the reply to a profile update request to a GetResponseCallback. On failure it resends the
 * whole request through Services.updatePROFILE. This callback has no Loading dialog and hides
 * nothing, so any progress indicator is up to the caller. Every profile field, including the
 * image, is kept so the request can be rebuilt unchanged. The file-level retries counter is shared
 * by all instances and any response resets it. It stops resending after two resends in a row; then
 * it shows a network error, or a no-internet error when offline.
 */
package com.example.quickdrinkvendor.utils

import android.content.Context
import android.util.Log
import android.widget.Toast
import com.example.quickdrinkvendor.Models.UpdateProfileModel
import com.example.quickdrinkvendor.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import utils.CheckValidations

private var retries = 0 // failed sends in a row; onFailure resends while it is under 2

class UpdateProfileCallback(
    private val getResponseCallback: GetResponseCallback,
    private val context: Context,
    private val token: String,
    private val mobile: String,
    private val name: String,
    private val email: String,
    private val houseNumber: String,
    private val address: String,
    private val city: String,
    private val state: String,
    private val country: String,
    private val pincode: String,
    private val role: String,
    private val latitude: String,
    private val longitude: String,
    private val image: String

) : Callback<UpdateProfileModel> {

    override fun onResponse(
        call: Call<UpdateProfileModel>,
        response: Response<UpdateProfileModel>
    ) {
        // The reset comes first, so a success after one resend gives the next update the full two
        // resends again.
        retries = 0
        // Both branches forward the body. For a non-2xx status Retrofit gives null, so the
        // listener must accept a null profile model.
        if (response.body() != null && response.isSuccessful) {
            getResponseCallback.onResponse(response.body())
        } else {
            getResponseCallback.onResponse(response.body())


        }


    }

    override fun onFailure(call: Call<UpdateProfileModel>, t: Throwable?) {
        // The !! here means t must be non-null. Logging happens before the network check, so every
        // failure is logged, including ones that are resent.
        Log.e("TAG", "onFailure: "+t!!.message )
        if (CheckValidations.isNetworkAvailable(context)) {
            // The post-increment tests the old value. With retries at 0 or 1 the update is resent,
            // and with 2 the test fails, leaving 3 until the else branch clears it. A null message
            // is never counted.
            if (t.message != null && retries++ < 2) {
                // Resends the profile update with every stored field, including image, at most
                // twice in a row.
                Services.updatePROFILE(
                    context,
                    token,
                    mobile,
                    name,
                    email,
                    houseNumber,
                    address,
                    city,
                    state,
                    country,
                    pincode,
                    role,
                    latitude,
                    longitude,
                    image,
                    getResponseCallback
                )
            } else {
                // The limit was reached or the failure had no message. The counter is cleared and
                // a generic network-error toast is shown.
                retries = 0
                Toast.makeText(
                    context,
                    context.resources.getString(R.string.networkerror),
                    Toast.LENGTH_SHORT
                )
                    .show()
            }
        } else {
            // No network: nothing is resent. The counter is cleared and the no-internet error is
            // shown.
            retries = 0
            CheckValidations.showerror(
                context,
                context.resources.getString(R.string.nointernet),
                ""
            )
        }
    }
}
