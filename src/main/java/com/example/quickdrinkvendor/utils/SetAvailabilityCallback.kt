/*
 * Handles the reply to a request that sends inventorySaveList for storeId, authenticated with
 * token, and passes the reply to a GetResponseCallback. On failure it rebuilds the same call
 * through Services.setavailabiltyapi while the network is up. The file-level retries counter
 * limits this to two resends in a row, and every instance of this class shares it. When the
 * network is down or the limit is reached, the counter goes back to zero and the user sees an
 * error.
 */
package com.example.quickdrinkvendor.utils

import android.content.Context
import android.util.Log
import android.widget.Toast
import com.example.quickdrinkvendor.Models.InventoryVariationModel
import com.example.quickdrinkvendor.Models.Inventoryproducts
import com.example.quickdrinkvendor.R
import com.example.quickdrinkvendor.dialog.Loading
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import utils.CheckValidations
import java.util.ArrayList

private var retries = 0 // failed sends in a row; onFailure resends while it is under 2

class SetAvailabilityCallback(

    private val loading: Loading,
    private val getResponseCallback: GetResponseCallback,
    private val activity: Context,
    private val token: String,
    private val storeId: Int,
    private val inventorySaveList : ArrayList<Inventoryproducts>

) : Callback<InventoryVariationModel> {

    override fun onResponse(call: Call<InventoryVariationModel>, response: Response<InventoryVariationModel>){


        loading.hideDialog()
        retries = 0
        // Both branches forward the body. On an error status that body is null, and the listener
        // gets null.
        if (response.body() != null && response.isSuccessful) {
            getResponseCallback.onResponse(response.body())
        } else {
            getResponseCallback.onResponse(response.body())


        }


    }

    override fun onFailure(call: Call<InventoryVariationModel>, t: Throwable?) {
        loading.hideDialog()
        Log.e("TAG", "onFailure: "+t )
        if (CheckValidations.isNetworkAvailable(activity)) {
            // The t != null check comes first, so a null throwable never reaches the increment and
            // goes straight to the toast.
            if (t != null && t.message != null && retries++ < 2) {
                // The same inventorySaveList reference, token and storeId are passed again, so the
                // resend carries the same arguments.
                Services.setavailabiltyapi(activity, token, storeId,inventorySaveList, getResponseCallback)
            } else {
                retries = 0
                Toast.makeText(
                    activity,
                    activity.resources.getString(R.string.networkerror),
                    Toast.LENGTH_SHORT
                )
                    .show()
            }
        } else {
            // With no network there is no resend. The counter is cleared so the next request
            // starts with a full allowance.
            retries = 0
            CheckValidations.showerror(
                activity,
                activity.resources.getString(R.string.nointernet),
                ""
            )
        }
    }
}
