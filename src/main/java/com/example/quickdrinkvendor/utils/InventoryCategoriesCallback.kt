/*
 * Receives the inventory-category list for one store and passes each reply's body to
 * getResponseCallback. No loading dialog is involved here; a failure is logged with its cancel
 * state, then resent or reported as an error depending on network availability and a file-wide
 * counter.
 */
package com.example.quickdrinkvendor.utils

import android.content.Context
import android.util.Log
import android.widget.Toast
import com.example.quickdrinkvendor.Models.InventoryCategoryList
import com.example.quickdrinkvendor.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import utils.CheckValidations

private var retries = 0 // failed sends in a row; onFailure resends while it is under 2

class InventoryCategoriesCallback(val getResponseCallback: GetResponseCallback?,val activity: Context,val store_id: Int): Callback<InventoryCategoryList> {

    override fun onResponse(
        call: Call<InventoryCategoryList?>,
        response: Response<InventoryCategoryList?>
    ) {
        // A reply of any status clears the failure streak, so the next failure may resend twice
        // again.
        retries = 0
        // getResponseCallback must be non-null, as !! throws otherwise; on an error status the
        // forwarded body is null.
        if (response.body() != null && response.isSuccessful) {
            getResponseCallback!!.onResponse(response.body())

        } else {
            getResponseCallback!!.onResponse(response.body())
        }
    }

    override fun onFailure(call: Call<InventoryCategoryList?>, t: Throwable?) {
        Log.e("TAG", "onFailure: "+call.isCanceled)
        if (CheckValidations.isNetworkAvailable(activity)) {
            if (t != null && t.message != null && retries++ < 2) {
                // Requests the same store_id again, at most twice in a row, when the network is
                // available and the Throwable has a message.
                Services.getInventoryCategories(activity,store_id,getResponseCallback)
            } else {
                // Reached on the third failure in a row, when retries has become 3, or when t or
                // its message is null; resetting lets a later request retry again.
                retries = 0
                Toast.makeText(
                    activity,
                    activity.getResources().getString(R.string.networkerror),
                    Toast.LENGTH_SHORT
                ).show()
            }
        } else {
            retries = 0
            CheckValidations.showerror(
                activity,
                activity.getResources().getString(R.string.nointernet),
                ""
            )
        }
    }
}
