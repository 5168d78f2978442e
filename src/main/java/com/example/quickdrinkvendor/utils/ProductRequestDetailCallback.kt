/*
 * Handles the Retrofit result of a product request detail call for one product_id. On a reply it
 * hides the Loading dialog, zeroes the shared retry counter and hands the body to the
 * GetResponseCallback. On failure it hides the dialog and, while the network is available, calls
 * Services.getProductRequestDetail again with the same token and product_id, up to two times in a
 * row. After that it shows a network error toast, or the no-internet error when offline.
 */
package com.example.quickdrinkvendor.utils

import android.content.Context
import android.widget.Toast

import com.example.quickdrinkvendor.Models.ProductRequestDetailModel
import com.example.quickdrinkvendor.R
import com.example.quickdrinkvendor.dialog.Loading

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import utils.CheckValidations

private var retries = 0 // failed sends in a row; onFailure resends while it is under 2

class ProductRequestDetailCallback(private val loading: Loading, private val getResponseCallback: GetResponseCallback?, private val context: Context, private val token: String, private val product_id: Int):
    Callback<ProductRequestDetailModel> {
    override fun onResponse(
        call: Call<ProductRequestDetailModel>,
        response: Response<ProductRequestDetailModel>
    ) {
        loading.hideDialog()
        retries = 0
        if (response.body() != null && response.isSuccessful) {
            getResponseCallback!!.onResponse(response.body())
        }
        else{
            // Runs for error statuses and empty bodies too, so the listener gets the same call
            // with a body that may be null and must check it itself.
            getResponseCallback!!.onResponse(response.body())
        }
    }

    override fun onFailure(call: Call<ProductRequestDetailModel>, t: Throwable?) {
        loading.hideDialog()
        if (CheckValidations.isNetworkAvailable(context)) {
            // t?.message is tested first, so a failure without a message skips the increment and
            // goes straight to the toast branch.
            if (t?.message != null && retries++ < 2) {
                Services.getProductRequestDetail(context,token,product_id,getResponseCallback)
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
