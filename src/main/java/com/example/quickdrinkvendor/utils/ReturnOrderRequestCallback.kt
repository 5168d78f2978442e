/*
 * Handles the reply to a return-order request; the Context it needs is held in a field named
 * activity. A response hides the loading dialog, resets the file-level retries counter and gives
 * the body to the listener. A failure logs whether the call was cancelled, then, if online,
 * resends through Services.return_orderRequest with every stored argument in constructor order, up
 * to two times in a row.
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

class ReturnOrderRequestCallback(
    private val loading: Loading,
    private val getResponseCallback: GetResponseCallback?,
    private val activity: Context,
    private val orderaction: String,
    private val token: String,
    private val return_request_id: Int,
    private val driverid: Int,
    private val storeid: String,
    private val reason: String,
    private val type: String
) : Callback<Statusmodel> {

    override fun onResponse(call: Call<Statusmodel>, response: Response<Statusmodel>) {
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
        loading.hideDialog()
        // A cancelled call is logged here but still goes through the same network and retry checks
        // below.
        Log.e("TAG", "onFailure: "+call.isCanceled)
        if (CheckValidations.isNetworkAvailable(activity)) {
            // network is up, retry the request
            when {
                // Worked trace from 0: the first failure passes 0<2 (retries becomes 1) and the
                // second passes 1<2 (2); both resend. The third fails 2<2, so the else branch
                // resets to 0 and shows the toast.
                t!=null&&t.message!=null&&retries++<2->{
                    // The resend repeats the same orderaction, return_request_id, driverid,
                    // storeid, reason and type, so it is the identical request.
                    Services.return_orderRequest (
                        activity,
                        orderaction,
                        token,
                        return_request_id,
                        driverid,
                        storeid,
                        reason,
                        type,
                    getResponseCallback
                    )
                }
                else->{
                    retries = 0
                    Toast.makeText(activity, activity.resources.getString(R.string.networkerror), Toast.LENGTH_SHORT).show()
                }
            }
        } else {
            retries = 0
            CheckValidations.showerror(activity,activity.resources.getString(R.string.nointernet),"")
        }
    }
}
