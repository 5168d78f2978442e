/*
 * Handles the reply to a login request by hiding the loading dialog, logging the body and error
 * body, and passing the body to the listener. A failed call is only logged, so the listener is
 * never called in that case.
 */
package com.example.quickdrinkvendor.utils

import android.util.Log
import com.example.quickdrinkvendor.dialog.Loading
import com.belraren.quickdrink_driverapp.Models.Loginmodel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LoginCallback(
    private val loading: Loading,
    private val getResponseCallback: GetResponseCallback?
) : Callback<Loginmodel> {

    override fun onResponse(call: Call<Loginmodel>, response: Response<Loginmodel>) {
        loading.hideDialog()
        Log.e("TAG", "1 "+response.body())
        Log.e("TAG", "2 "+response.errorBody())
        when{
            (response.body()!=null && response.isSuccessful)->{
                // The listener gets the body here and also in the else branch, where the body can
                // be null.
                getResponseCallback!!.onResponse(response.body())
            }
            else->{
                getResponseCallback!!.onResponse(response.body())
            }
        }
    }

    override fun onFailure(call: Call<Loginmodel>, t: Throwable?) {
        loading.hideDialog()
        t!!.printStackTrace()
        Log.e("TAG", "onFailure: "+t)

    }
}
