package com.example.quickdrinkvendor.fragments

import android.content.Context
import android.os.Handler
import com.example.quickdrinkvendor.R
import com.example.quickdrinkvendor.utils.MyConstant
import com.example.quickdrinkvendor.utils.SharedPreferenceHelper
import com.google.gson.Gson
import utils.CheckValidations

/** The stored login as the Authorization header value. */
fun bearertoken(): String = MyConstant.bearer + SharedPreferenceHelper.get(MyConstant.token)

/** The chosen store's id; 0 when none is stored. */
fun chosenstore(): Int = SharedPreferenceHelper.get(MyConstant.store_id).toIntOrNull() ?: 0

/**
 * A reply that is not a success: its message is shown (the network error when there is no reply),
 * and an expired session signs out 2000 ms later, leaving time for the message to show.
 */
fun showfailure(context: Context, response: Any?) {
    val reply = response?.let { Gson().toJsonTree(it).asJsonObject }
    if (reply?.has("session_expire") == true) {
        Handler().postDelayed({ CheckValidations.logout(context) }, 2000)
    }
    CheckValidations.showerror(context, reply?.get("message")?.asString ?: context.getString(R.string.networkerror), context.getString(R.string.error))
}
