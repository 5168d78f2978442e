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

/**
 * Holds context and token so a failed logout can be resent with the same arguments.
 */
class LogoutCallback(
    private val loading: Loading,
    private val getResponseCallback: GetResponseCallback?,
    private val context: Context,
    private val token: String
) : Callback<Statusmodel> {

    /**
     * Both branches forward body(). Retrofit leaves it null for non-2xx replies, so the listener
     * must accept null.
     */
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
                // While online, a failure that carries a message sends the logout again with the
                // same callback, at most twice in a row.
                t!=null&&t.message!=null&&retries++<2->{
                    Services.logout (
                        context,
                        token,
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
