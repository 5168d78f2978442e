/*
 * Handles the reply to a refund request for one order. A response hides the loading dialog, clears
 * the file-level retries counter and passes the body to the listener. A failure while online is
 * resent through Services.refundrequestapi with the same token and order_id, at most twice in a
 * row, before a network-error toast appears.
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

class RefundRequestApiCallback(
    private val loading: Loading,
    private val getResponseCallback: GetResponseCallback?,
    private val context: Context,
    private val token: String,
    private val order_id: Int
) : Callback<Statusmodel> {

    override fun onResponse(call: Call<Statusmodel>, response: Response<Statusmodel>) {
        loading.hideDialog()
        retries = 0
        when{
            (response.body()!=null && response.isSuccessful)->{
                // For a non-2xx status Retrofit gives a null body, and the listener is still
                // called with it in the else branch, so it must handle null.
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
                // Worked trace: with retries at 0, two failures resend (the counter goes 0 to 1 to
                // 2). The third sees 2<2 as false, so it toasts and resets.
                t!=null&&t.message!=null&&retries++<2->{
                    Services.refundrequestapi(
                        context,
                        token,
                        order_id,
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
