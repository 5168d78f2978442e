/*
 * Handles the Retrofit result of the transaction CSV request, with no loading dialog involved. A
 * reply resets the file-wide retry counter and forwards the body, which can be null, to the
 * GetResponseCallback. A failure prints and logs the Throwable. While the network is available it
 * then repeats the request through Services, with the same date range, type, store_id and
 * status_filter, up to twice in a row. After that it shows a toast, or the no-internet error when
 * offline.
 */
package com.example.quickdrinkvendor.utils

import android.content.Context
import android.util.Log
import android.widget.Toast

import com.example.quickdrinkvendor.Models.CsvModel
import com.example.quickdrinkvendor.R

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import utils.CheckValidations

private var retries = 0 // failed sends in a row; onFailure resends while it is under 2

class TransactionCsvCallback(private val getResponseCallback: GetResponseCallback?,
                             private val context: Context,
                             private val token: String,
                             private val startdate: String,
                             private val endtdate: String,
                             private val type: String,
                             private val store_id: Int,
                             private val status_filter: String):Callback<CsvModel> {
    override fun onResponse(
        call: Call<CsvModel>,
        response: Response<CsvModel>,
    ) {
        retries = 0
        if (response.body() != null && response.isSuccessful) {
            getResponseCallback!!.onResponse(response.body())
        }
        else{
            getResponseCallback!!.onResponse(response.body())
        }
    }

    override fun onFailure(call: Call<CsvModel>, t: Throwable?) {
        // Throws NullPointerException if the Throwable is null. Past this line t is known
        // non-null, so the later uses need no safe call.
        t!!.printStackTrace()
        Log.e("TAG", "onFailure: "+t )
        if (CheckValidations.isNetworkAvailable(context)) {
            // Example: with retries at 1 the test passes and retries becomes 2. On the next
            // failure 2 < 2 is false, so the request has run three times and the toast follows.
            if (t.message != null && retries++ < 2) {
                // All seven filter values stored in this instance are sent again unchanged, so a
                // retry asks for the same export.
                Services.get_transaction_csv(context,token,startdate,endtdate,type,store_id,status_filter, getResponseCallback)
            } else {
                retries = 0
                Toast.makeText(
                    context,
                    context.resources.getString(R.string.networkerror),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
        else{
            retries = 0
            CheckValidations.showerror(context,context.resources.getString(R.string.nointernet),"")
        }
    }
}
