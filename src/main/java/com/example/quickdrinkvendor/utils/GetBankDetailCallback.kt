package com.example.quickdrinkvendor.utils

import android.content.Context
import android.widget.Toast
import com.example.quickdrinkvendor.Models.AccountListModel
import com.example.quickdrinkvendor.R
import com.example.quickdrinkvendor.dialog.Loading
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import utils.CheckValidations

private var retries = 0 // failed sends in a row; onFailure resends while it is under 2

/**
 * Callback for getBankDetail. Only token is kept, so a failed fetch can be sent again unchanged.
 */
class GetBankDetailCallback (private val loading: Loading,private val getResponseCallback: GetResponseCallback?,private val context: Context,private val token:String):Callback<AccountListModel>{
    override fun onResponse(call: Call<AccountListModel>, response: Response<AccountListModel>) {
        loading.hideDialog()
        retries = 0
        // An AccountListModel body, possibly null after an error, is passed on in both branches.
        // getResponseCallback must not be null.
        if (response.body() != null && response.isSuccessful) {
            getResponseCallback!!.onResponse(response.body())
        } else {
            getResponseCallback!!.onResponse(response.body())
        }
    }

    override fun onFailure(call: Call<AccountListModel>, t: Throwable?) {
        loading.hideDialog()
        if (CheckValidations.isNetworkAvailable(context)) {
            // A failure with a message and a connection fetches the bank details again, at most
            // twice in a row. Otherwise a toast or the nointernet dialog is shown.
            if (t != null && t.message != null && retries++ < 2) {
                Services.getBankDetail(context,token,getResponseCallback)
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
