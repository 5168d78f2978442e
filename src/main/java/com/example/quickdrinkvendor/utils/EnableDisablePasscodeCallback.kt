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
 * Callback for enable_disablePasscode. store_id and status are kept so a failed toggle can be
 * resent with the same target status.
 */
class EnableDisablePasscodeCallback (private val loading: Loading,private val getResponseCallback: GetResponseCallback?,private val context: Context,private val token:String,val store_id:Int,val status:Int):Callback<Statusmodel>{
    override fun onResponse(call: Call<Statusmodel>, response: Response<Statusmodel>) {
        loading.hideDialog()
        retries = 0
        // Both branches forward response.body(), which may be null on error. getResponseCallback
        // must be non-null, or !! throws.
        if (response.body() != null && response.isSuccessful) {
            getResponseCallback!!.onResponse(response.body())
        } else {
            getResponseCallback!!.onResponse(response.body())
        }
    }

    override fun onFailure(call: Call<Statusmodel>, t: Throwable?) {
        loading.hideDialog()
        if (CheckValidations.isNetworkAvailable(context)) {
            // The same store_id and status are resent on a failure with a message, so a retry
            // never flips the toggle. At most two resends in a row.
            if (t != null && t.message != null && retries++ < 2) {
                Services.enable_disablePasscode(context,token,store_id,status,getResponseCallback)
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
