/*
 * Handles the result of the deleteStore call. A response hides the loading dialog, clears the
 * retry count shared across this file and passes the body to the receiver; the body is null when
 * the response is unsuccessful or empty. A failure resends the same storeId up to twice before
 * showing a networkerror toast, or shows the nointernet error when offline.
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

class DeleteStoreCallback (private val loading: Loading,private val getResponseCallback: GetResponseCallback?,private val context: Context,private val token:String,val storeId:Int):Callback<Statusmodel>{
    override fun onResponse(call: Call<Statusmodel>, response: Response<Statusmodel>) {
        loading.hideDialog()
        retries = 0
        if (response.body() != null && response.isSuccessful) {
            // The receiver must be non-null, because !! throws otherwise, and this holds on both
            // branches.
            getResponseCallback!!.onResponse(response.body())
        } else {
            getResponseCallback!!.onResponse(response.body())
        }
    }

    override fun onFailure(call: Call<Statusmodel>, t: Throwable?) {
        loading.hideDialog()
        if (CheckValidations.isNetworkAvailable(context)) {
            // While a connection exists, a failure with a message triggers another identical
            // deleteStore call, at most twice in a row.
            if (t != null && t.message != null && retries++ < 2) {
                Services.deleteStore(context,token,storeId,getResponseCallback)
            } else {
                // Reached on the third failure in a row (old count 2) or when the throwable or its
                // message is null; the reset lets the next request retry again.
                retries = 0
                Toast.makeText(context, context.resources.getString(R.string.networkerror), Toast.LENGTH_SHORT).show()
            }
        } else {
            retries = 0
            CheckValidations.showerror(context, context.resources.getString(R.string.nointernet), "")
        }
    }
}
