package com.example.quickdrinkvendor.utils

import android.content.Context
import android.widget.Toast
import com.example.quickdrinkvendor.Models.DriverListModel
import com.example.quickdrinkvendor.R
import com.example.quickdrinkvendor.dialog.Loading
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import utils.CheckValidations

private var retries = 0 // failed sends in a row; onFailure resends while it is under 2

/**
 * Retrofit callback for the driver list. getResponseCallback must be non-null, because both
 * handlers use !!.
 */
class DriverListCallback(val loading: Loading,val getResponseCallback: GetResponseCallback?, val context: Context, val token:String, val store_id: Int,val type: String): Callback<DriverListModel> {
    override fun onResponse(
        call: Call<DriverListModel?>,
        response: Response<DriverListModel?>
    ) {
        // Hidden before any branch, so both success and error close the dialog.
        loading.hideDialog()
        retries = 0
        if (response.body() != null && response.isSuccessful) {
            getResponseCallback!!.onResponse(response.body())
        } else {
            // Error responses reach the caller the same way as success, possibly with a null body.
            getResponseCallback!!.onResponse(response.body())
        }
    }

    override fun onFailure(call: Call<DriverListModel?>, t: Throwable?) {
        loading.hideDialog()
        if (CheckValidations.isNetworkAvailable(context)) {
            if (t != null && t.message != null && retries++ < 2) {
                // If the network is up and the failure has a message, the request is repeated with
                // the same store_id and type, at most twice in a row.
                Services.getDriverList(context, token,store_id,type,getResponseCallback)
            } else {
                retries = 0
                Toast.makeText(
                    context,
                    context.resources.getString(R.string.networkerror),
                    Toast.LENGTH_SHORT
                ).show()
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
