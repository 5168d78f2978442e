/*
 * Handles the Retrofit result of one page of reviews for a store. On a reply it hides the Loading
 * dialog, zeroes the retry counter and gives the body to the GetResponseCallback. On failure it
 * hides the dialog. While the network is available and the error has a message, it requests the
 * same store_id and page again through Services, up to two times in a row. Otherwise it shows a
 * toast, or the no-internet error when the device is offline.
 */
package com.example.quickdrinkvendor.utils

import android.content.Context
import android.widget.Toast

import com.example.quickdrinkvendor.Models.ReviewListModel
import com.example.quickdrinkvendor.R
import com.example.quickdrinkvendor.dialog.Loading

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import utils.CheckValidations

private var retries = 0 // failed sends in a row; onFailure resends while it is under 2

class ReviewListCallback(private val loading: Loading, private val getResponseCallback: GetResponseCallback?, private val context: Context, private val token: String, private val store_id: Int,private val page: Int):
    Callback<ReviewListModel> {
    override fun onResponse(
        call: Call<ReviewListModel>,
        response: Response<ReviewListModel>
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

    override fun onFailure(call: Call<ReviewListModel>, t: Throwable?) {
        loading.hideDialog()
        if (CheckValidations.isNetworkAvailable(context)) {
            if (t?.message != null && retries++ < 2) {
                // The same store_id and page are sent again, so the listener receives the page it
                // asked for.
                Services.getReviewList(context, token, store_id,page, getResponseCallback)
            } else {
                retries = 0
                Toast.makeText(context, context.resources.getString(R.string.networkerror), Toast.LENGTH_SHORT).show()
            }
        }
        else{
            retries = 0
            // Nothing is resent while offline; the counter is reset and the no-internet message
            // goes through CheckValidations.showerror instead of a toast.
            CheckValidations.showerror(context, context.resources.getString(R.string.nointernet), "")
        }

    }
}
