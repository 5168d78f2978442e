/*
 * Handles the Retrofit result of the product size list request, which comes back as
 * VariantListModel. A reply hides the Loading dialog, clears the file-level retry counter and
 * hands the body to the GetResponseCallback. A failure hides the dialog, then either calls
 * Services.getProductSizeList again, while the network is up and fewer than two resends have
 * happened in a row, or shows an error message.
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

class ProductSizeListCallback(private val loading: Loading, private val getResponseCallback: GetResponseCallback?, private val context: Context, private val token: String):
    Callback<VariantListModel> {
    override fun onResponse(
        call: Call<VariantListModel>,
        response: Response<VariantListModel>
    ) {
        // Hidden before the body is handed on, and on failure before any resend.
        loading.hideDialog()
        retries = 0
        if (response.body() != null && response.isSuccessful) {
            // Throws NullPointerException if this callback was built with a null listener; the
            // parameter allows null, but this path needs a listener.
            getResponseCallback!!.onResponse(response.body())
        }
        else{
            getResponseCallback!!.onResponse(response.body())
        }
    }

    override fun onFailure(call: Call<VariantListModel>, t: Throwable?) {
        loading.hideDialog()
        if (CheckValidations.isNetworkAvailable(context)) {
            if (t?.message != null && retries++ < 2) {
                Services.getProductSizeList(context, token, getResponseCallback)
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
