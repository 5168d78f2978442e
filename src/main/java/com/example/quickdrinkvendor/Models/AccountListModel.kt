/*
 * Gson model of an account-list response: the shared session_expire, status and message envelope,
 * with data holding one Data entry per account.
 */
package com.example.quickdrinkvendor.Models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AccountListModel {
    @SerializedName("session_expire")
    @Expose
    var session: String? = null

    @SerializedName("status")
    @Expose
    var status: Boolean? = null

    @SerializedName("message")
    @Expose
    var message: String? = null

    /**
     * Null, not empty, when the response has no data key, so it must be null-checked before
     * iterating.
     */
    @SerializedName("data")
    @Expose
    var data: List<Data>? = null

    class Data {
        @SerializedName("id")
        @Expose
        var id: Int? = null

        @SerializedName("account_holder_name")
        @Expose
        var accountHolderName: String? = null

        @SerializedName("account")
        @Expose
        var account: String? = null

        @SerializedName("account_holder_type")
        @Expose
        var accountHolderType: String? = null
    }
}
