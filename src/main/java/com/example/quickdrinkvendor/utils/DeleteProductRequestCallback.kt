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
 * Callback for deleteProductRequest. token and product_id are kept only so a failed request can be
 * sent again.
 */
class DeleteProductRequestCallback (private val loading:Loading,private val getResponseCallback: GetResponseCallback?,private val context: Context,private val token:String,val product_id:Int):Callback<Statusmodel>{
    override fun onResponse(call: Call<Statusmodel>, response: Response<Statusmodel>) {
        loading.hideDialog()
        retries = 0
        // Both branches forward response.body(), so an error arrives as a null or error
        // Statusmodel. getResponseCallback must not be null.
        if (response.body() != null && response.isSuccessful) {
            getResponseCallback!!.onResponse(response.body())
        } else {
            getResponseCallback!!.onResponse(response.body())
        }
    }

    override fun onFailure(call: Call<Statusmodel>, t: Throwable?) {
        loading.hideDialog()
        if (CheckValidations.isNetworkAvailable(context)) {
            // A failure with a message is resent unchanged through this same receiver, at most
            // twice in a row. Otherwise only the networkerror toast shows.
            if (t != null && t.message != null && retries++ < 2) {
                Services.deleteProductRequest(context,token,product_id,getResponseCallback)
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
