/*
 * Handles the reply to a product request, logging both the response and any failure under the tag
 * "TAG". A response hides the loading dialog, clears the file-level retries counter and gives the
 * listener the body. A failure while online resends the whole request through
 * Services.productRequest with the fields stored here, up to two times in a row. After that, or
 * when offline, the counter is reset and an error is shown.
 */
package com.example.quickdrinkvendor.utils

import android.content.Context
import android.util.Log
import android.widget.Toast
import com.example.quickdrinkvendor.Models.Statusmodel
import com.example.quickdrinkvendor.R
import com.example.quickdrinkvendor.dialog.Loading
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import utils.CheckValidations

private var retries = 0 // failed sends in a row; onFailure resends while it is under 2

class ProductRequestCallback(
    private val loading: Loading,
    private val getResponseCallback: GetResponseCallback?,
    private val context: Context,
    private val token: String,
    private val name: String,
    private val description: String,
    private val size_id: Int,
    private val flavour_id: Int,
    private val packaging_id: Int,
    private val category_id: Int,
    private val child_cat_id: Int,
    private val product_id: Int
) : Callback<Statusmodel> {

    override fun onResponse(call: Call<Statusmodel>, response: Response<Statusmodel>) {
        // Logs the whole response, success or not, under an onFailure label before any handling.
        Log.e("TAG", "onFailure: "+response)
        loading.hideDialog()
        retries = 0
        when{
            (response.body()!=null && response.isSuccessful)->{
                getResponseCallback!!.onResponse(response.body())
            }
            else->{
                getResponseCallback!!.onResponse(response.body())
            }
        }
    }

    override fun onFailure(call: Call<Statusmodel>, t: Throwable?) {
        Log.e("TAG", "onFailure: "+t)
        loading.hideDialog()
        if (CheckValidations.isNetworkAvailable(context)) {
            // network is up, retry the request
            when {
                // Worked trace from 0: failures one and two pass 0<2 and 1<2 and resend. The third
                // sees 2<2 fail, so the else branch resets retries and shows the toast.
                t!=null&&t.message!=null&&retries++<2->{
                    // All eight product fields held by this instance, plus the token, are sent
                    // again unchanged, so the resend is the same product request.
                    Services.productRequest (
                        context,
                        token,
                        name,
                        description,
                        size_id,
                        flavour_id,
                        packaging_id,
                        category_id,
                        child_cat_id,
                        product_id,
                        getResponseCallback
                    )
                }
                else->{
                    retries = 0
                    Toast.makeText(context, context.resources.getString(R.string.networkerror), Toast.LENGTH_SHORT).show()
                }
            }
        } else {
            retries = 0
            CheckValidations.showerror(context,context.resources.getString(R.string.nointernet),"")
        }
    }
}
