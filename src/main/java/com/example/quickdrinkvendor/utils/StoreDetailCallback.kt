/*
 * Handles the Retrofit result of a store detail request for storeId. A reply hides the Loading
 * dialog, resets the shared retry counter and passes the body on to the GetResponseCallback. A
 * failure hides the dialog and, if the network is up, asks Services for the same store again, up
 * to twice in a row. Once resending stops, it shows a toast, or the no-internet error when
 * offline.
 */
package com.example.quickdrinkvendor.utils

import android.content.Context
import android.widget.Toast

import com.example.quickdrinkvendor.Models.StoreDetailModel
import com.example.quickdrinkvendor.R
import com.example.quickdrinkvendor.dialog.Loading

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import utils.CheckValidations

private var retries = 0 // failed sends in a row; onFailure resends while it is under 2

class StoreDetailCallback(private val loading: Loading, private val getResponseCallback: GetResponseCallback?, private val context: Context, private val token: String,private val storeId: Int):
    Callback<StoreDetailModel> {
    override fun onResponse(
        call: Call<StoreDetailModel>,
        response: Response<StoreDetailModel>
    ) {
        loading.hideDialog()
        retries = 0
        if (response.body() != null && response.isSuccessful) {
            getResponseCallback!!.onResponse(response.body())
        }
        else{
            getResponseCallback!!.onResponse(response.body())
        }
    }

    override fun onFailure(call: Call<StoreDetailModel>, t: Throwable?) {
        loading.hideDialog()
        if (CheckValidations.isNetworkAvailable(context)) {
            // Example: failures one and two find retries at 0 and 1 and resend. The third finds 2,
            // so the test fails, retries becomes 3 and is then set back to 0.
            if (t?.message != null && retries++ < 2) {
                Services.getStoreDetail(context,token,storeId,getResponseCallback)
            } else {
                // Reset here so the next request starts with the full two resends.
                retries = 0
                Toast.makeText(context, context.resources.getString(R.string.networkerror), Toast.LENGTH_SHORT).show() }
        }
        else{
            retries = 0
            CheckValidations.showerror(context, context.resources.getString(R.string.nointernet), "")
        }
    }
}
