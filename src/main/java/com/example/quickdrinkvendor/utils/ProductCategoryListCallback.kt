/*
 * Receives the product-category list for a token. Every reply closes the loading dialog and passes
 * its body, possibly null, to getResponseCallback; a failure either repeats the request through
 * Services.getProductCategoryList or shows a network or no-internet error, with a counter shared
 * across the file limiting repeats.
 */
package com.example.quickdrinkvendor.utils

import android.content.Context
import android.widget.Toast
import com.example.quickdrinkvendor.Models.CategoryListModel
import com.example.quickdrinkvendor.R
import com.example.quickdrinkvendor.dialog.Loading
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import utils.CheckValidations

private var retries = 0 // failed sends in a row; onFailure resends while it is under 2

class ProductCategoryListCallback(val loading: Loading, val getResponseCallback: GetResponseCallback?, val context: Context, val token: String): Callback<CategoryListModel> {

    override fun onResponse(
        call: Call<CategoryListModel?>,
        response: Response<CategoryListModel?>
    ) {
        loading.hideDialog()
        // Cleared on any reply, so earlier failures do not shrink the resends left for the next
        // request.
        retries = 0
        if (response.body() != null && response.isSuccessful) {
            getResponseCallback!!.onResponse(response.body())
        } else {
            getResponseCallback!!.onResponse(response.body())
        }
    }

    override fun onFailure(call: Call<CategoryListModel?>, t: Throwable?) {
        loading.hideDialog()
        if (CheckValidations.isNetworkAvailable(context)) {
            // Trace: with retries at 2 the test is 2 < 2, which is false; retries becomes 3 and
            // the else below resets it.
            if (t != null && t.message != null && retries++ < 2) {
                // If the network is available and the Throwable has a message, the same request is
                // issued again, at most twice in a row.
                Services.getProductCategoryList(context, token,getResponseCallback)
            } else {
                retries = 0
                Toast.makeText(
                    context,
                    context.resources.getString(R.string.networkerror),
                    Toast.LENGTH_SHORT
                ).show()
            }
        } else {
            // The no-internet path also resets the count, so a later attempt starts with two
            // resends.
            retries = 0
            CheckValidations.showerror(
                context,
                context.resources.getString(R.string.nointernet),
                ""
            )
        }
    }
}
