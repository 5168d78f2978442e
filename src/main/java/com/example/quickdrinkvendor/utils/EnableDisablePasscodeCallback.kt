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

/**
 * Callback for enable_disablePasscode. store_id and status are kept so a failed toggle can be
 * resent with the same target status.
 */
class EnableDisablePasscodeCallback (private val loading: Loading,private val getResponseCallback: GetResponseCallback?,private val context: Context,private val token:String,val store_id:Int,val status:Int):Callback<Statusmodel>{
    override fun onResponse(call: Call<Statusmodel>, response: Response<Statusmodel>) {
        loading.hideDialog()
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
            // The same store_id and status are resent on each failure with a message, so a retry
            // never flips the toggle. No retry limit is kept.
            if (t != null && t.message != null) {
                Services.enable_disablePasscode(context,token,store_id,status,getResponseCallback)
            } else {
                Toast.makeText(context, context.resources.getString(R.string.networkerror), Toast.LENGTH_SHORT).show()
            }
        } else {
            CheckValidations.showerror(context, context.resources.getString(R.string.nointernet), "")
        }
    }
}
