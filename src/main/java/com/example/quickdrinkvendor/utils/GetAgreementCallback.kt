package com.example.quickdrinkvendor.utils

import android.content.Context
import android.util.Log
import android.widget.Toast
import com.example.quickdrinkvendor.Models.AgreementModel
import com.example.quickdrinkvendor.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import utils.CheckValidations

private var retries = 0 // failed sends in a row; onFailure resends while it is under 2

/**
 * Unlike the other callbacks, this one takes no Loading, so no dialog is hidden on either path.
 */
class GetAgreementCallback(private val getResponseCallback: GetResponseCallback?, private val activity: Context, val token:String) :
    Callback<AgreementModel> {
    override fun onResponse(call: Call<AgreementModel>, response: Response<AgreementModel>) {
        retries = 0
        // Both branches forward response.body(), which may be null on error. getResponseCallback
        // must be non-null.
        if (response.body() != null && response.isSuccessful) {
            getResponseCallback!!.onResponse(response.body())
        } else {
            getResponseCallback!!.onResponse(response.body())
        }
    }

    override fun onFailure(call: Call<AgreementModel>, t: Throwable?) {

        Log.e("TAG", "onFailure: " + call.isCanceled())
        // Without a connection this branch does nothing: no retry and no error message. With one,
        // a failure carrying a message resends getAgreement, at most twice in a row.
        if (CheckValidations.isNetworkAvailable(activity)) {
            if (t != null && t.message != null && retries++ < 2) {
                Services.getAgreement( activity ,token, getResponseCallback)
            } else {
                retries = 0
                Toast.makeText(activity, activity.resources.getString(R.string.networkerror), Toast.LENGTH_SHORT)
                    .show()
            }
        } else retries = 0
    }
}
