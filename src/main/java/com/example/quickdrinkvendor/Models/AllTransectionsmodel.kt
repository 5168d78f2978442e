/*
 * Gson model of the transactions response, with the session, status and message envelope and its
 * data parsed as one Transectionsdata object.
 */
package com.example.quickdrinkvendor.Models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AllTransectionsmodel {
    @SerializedName("session_expire")
    @Expose
    var session: String? = null

    @SerializedName("status")
    @Expose
    var status: Boolean? = null

    @SerializedName("message")
    @Expose
    var message: String? = null

    @SerializedName("data")
    @Expose
    var data: Transectionsdata? = null

    fun getsession(): String? = session
}
