/*
 * Handles the reply to a save-custom-list request made from a list of selected item ids and a
 * name. A response hides the loading dialog, clears the file-level retries counter and passes the
 * body to the listener. A failure logs whether the call was cancelled. While online it is resent
 * through Services.savecustomelistapi with the stored values, at most twice in a row, before the
 * error toast.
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

class SaveCustomListApiCallback(
    private val loading: Loading,
    private val getResponseCallback: GetResponseCallback?,
    private val activity: Context,
    private val token: String,
    private val selecteditemsarray: ArrayList<Int>,
    private val name: String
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
        // Cancellation is only logged; a cancelled call still goes through the same network and
        // retry checks.
        Log.e("TAG", "onFailure: "+call.isCanceled)
        if (CheckValidations.isNetworkAvailable(activity)) {
            // network is up, retry the request
            when {
                // Worked trace from 0: the checks 0<2 and 1<2 allow two resends. The check 2<2
                // fails, so the else branch clears the counter and shows the toast.
                t!=null&&t.message!=null&&retries++<2->{
                    // The resend passes the same ArrayList object this instance was given, so it
                    // sends whatever that list holds at the time of the retry.
                    Services.savecustomelistapi (
                        activity,
                        token,
                        selecteditemsarray,
                        name,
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
