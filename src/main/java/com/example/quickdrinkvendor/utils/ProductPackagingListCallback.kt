/*
 * Handles the Retrofit result of the product packaging list request, typed as VariantListModel. A
 * reply closes the Loading dialog, clears the file-wide retry counter and passes the body to the
 * GetResponseCallback. A failure closes the dialog. When the network is up and the Throwable has a
 * message, it asks Services for the same list again, up to twice in a row, and otherwise shows a
 * toast.
 */
package com.example.quickdrinkvendor.utils

import android.content.Context
import android.widget.Toast

import com.example.quickdrinkvendor.Models.VariantListModel
import com.example.quickdrinkvendor.R
import com.example.quickdrinkvendor.dialog.Loading

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import utils.CheckValidations

private var retries = 0 // failed sends in a row; onFailure resends while it is under 2

class ProductPackagingListCallback(private val loading: Loading, private val getResponseCallback: GetResponseCallback?, private val context: Context, private val token: String):
    Callback<VariantListModel> {
    override fun onResponse(
        call: Call<VariantListModel>,
        response: Response<VariantListModel>
    ) {
        loading.hideDialog()
        // Cleared on any reply, even an error status, so a later failure gets the full two resends
        // again.
        retries = 0
        if (response.body() != null && response.isSuccessful) {
            getResponseCallback!!.onResponse(response.body())
        }
        else{
            getResponseCallback!!.onResponse(response.body())
        }
    }

    override fun onFailure(call: Call<VariantListModel>, t: Throwable?) {
        loading.hideDialog()
        if (CheckValidations.isNetworkAvailable(context)) {
            // Retry the request while the network is up
            if (t?.message != null && retries++ < 2) {
                // Reached when the old count was 0 or 1; the count is now 1 or 2. The request
                // therefore runs at most three times in a row before the toast.
                Services.getProductPackagingList(context, token, getResponseCallback)
            } else {
                retries = 0
                Toast.makeText(context, context.resources.getString(R.string.networkerror), Toast.LENGTH_SHORT).show()
            }
        }
        else{
            retries = 0
            CheckValidations.showerror(context, context.resources.getString(R.string.nointernet), "")
        }

    }
}
