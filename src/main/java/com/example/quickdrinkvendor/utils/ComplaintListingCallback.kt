/*
 * Receives the reply to a complaint-listing request for one store and page. Each reply closes the
 * loading dialog and passes its body to getResponseCallback; a failure either resends the same
 * request or shows an error, with a file-wide counter capping the resends.
 */
package com.example.quickdrinkvendor.utils

import android.content.Context
import android.widget.Toast
import com.example.quickdrinkvendor.Models.ComplaintListModel
import com.example.quickdrinkvendor.R
import com.example.quickdrinkvendor.dialog.Loading
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import utils.CheckValidations

/**
 * Because it is private to the file, one count is shared by all instances of this class.
 */
private var retries = 0 // failed sends in a row; onFailure resends while it is under 2

class ComplaintListingCallback(val loading: Loading,val getResponseCallback: GetResponseCallback?, val context: Context, val token:String, val store_id: Int, val page: Int): Callback<ComplaintListModel> {
    override fun onResponse(
        call: Call<ComplaintListModel?>,
        response: Response<ComplaintListModel?>
    ) {
        loading.hideDialog()
        retries = 0
        // Both branches forward the body, which Retrofit leaves null when the status is not
        // successful; getResponseCallback must be non-null or !! throws.
        if (response.body() != null && response.isSuccessful) {
            getResponseCallback!!.onResponse(response.body())
        } else {
            getResponseCallback!!.onResponse(response.body())

        }
    }

    override fun onFailure(call: Call<ComplaintListModel?>, t: Throwable?) {
        loading.hideDialog()
        if (CheckValidations.isNetworkAvailable(context)) {
            // The first two failures in a row test 0 and 1 and resend; the third tests 2 and falls
            // to the reset. A null Throwable or message short-circuits before the increment.
            if (t != null && t.message != null && retries++ < 2) {
                // Sends the same page again with the same arguments. At most twice in a row.
                Services.getComplaintListing(context, token,store_id,page,getResponseCallback)
            } else {
                retries = 0
                Toast.makeText(
                    context,
                    context.resources.getString(R.string.networkerror),
                    Toast.LENGTH_SHORT
                ).show()
            }
        } else {
            retries = 0
            CheckValidations.showerror(
                context,
                context.resources.getString(R.string.nointernet),
                ""
            )
        }
    }
}
