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
 * Callback for Services.deleteDriver. It keeps token and driverId so a failed delete can be sent
 * again unchanged.
 */
class DeleteDriverCallback (private val loading:Loading,val getResponseCallback: GetResponseCallback?,private val context: Context, val token: String, val driverId: Int) :
    Callback<Statusmodel> {
    override fun onResponse(call: Call<Statusmodel>, response: Response<Statusmodel>) {
        loading.hideDialog()
        retries = 0
        // A null getResponseCallback makes !! throw. An unsuccessful response still reaches the
        // receiver, with a possibly null body.
        if (response.body() != null && response.isSuccessful) {
            getResponseCallback!!.onResponse(response.body())
        } else {
            getResponseCallback!!.onResponse(response.body())
        }
    }

    override fun onFailure(call: Call<Statusmodel>, t: Throwable?) {
        loading.hideDialog()
        if (CheckValidations.isNetworkAvailable(context)) {
            // The same delete is resent on a failure that carries a message while a connection
            // exists, at most twice in a row.
            if (t != null && t.message != null && retries++ < 2) {
                Services.deleteDriver(context,token,driverId,getResponseCallback)
            } else {
                retries = 0
                Toast.makeText(context, context.resources.getString(R.string.networkerror), Toast.LENGTH_SHORT).show()
            }
        } else {
            retries = 0
            CheckValidations.showerror(context, context.resources.getString(R.string.nointernet), "")
        }
    }
}
