/*
 * Gson maps the OTP check reply to this class: status and message, plus a Data block. Data holds
 * the account's id, token and role, its vendor and profile status, profile details, the agreement,
 * and the distance and delivery-time limits.
 */
package com.belraren.quickdrink_driverapp.Models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class VerifyotpModel {
    @SerializedName("status")
    @Expose
    var status: Boolean? = null

    @SerializedName("message")
    @Expose
    var message: String? = null

    @SerializedName("data")
    @Expose
    var data: Data? = null

    /**
     * vendor_status: 0 = sign-up not done, 1 = not active, 3 = awaiting approval, 2 = active.
     */
    class Data {
        @SerializedName("id")
        @Expose
        var id: Int? = null

        @SerializedName("token")
        @Expose
        var token: String? = null

        @SerializedName("role")
        @Expose
        var role: String? = null

        /**
         * Kept as an Int so that the codes in the class comment compare directly. It is null when
         * the reply has no vendor_status key.
         */
        @SerializedName("vendor_status")
        @Expose
        var vendorStatus: Int? = null

        @SerializedName("profile_status")
        @Expose
        var profileStatus: String? = null

        @SerializedName("user_img")
        @Expose
        var userImg: String? = null

        @SerializedName("full_name")
        @Expose
        var fullName: String? = null

        @SerializedName("email")
        @Expose
        var email: String? = null

        @SerializedName("agreement")
        @Expose
        var agreement: String? = null

        /**
         * Distances and delivery times arrive as strings, not numbers, so any reader must parse
         * them itself.
         */
        @SerializedName("maximum_distance")
        @Expose
        var maximumDistance: String? = null

        @SerializedName("minimum_distance")
        @Expose
        var minimumDistance: String? = null

        @SerializedName("max_delivery_time")
        @Expose
        var maxDeliveryTime: String? = null

        @SerializedName("min_delivery_time")
        @Expose
        var minDeliveryTime: String? = null

        /**
         * Returns vendorStatus as it is, null included, so a caller must handle null as well as
         * the listed codes.
         */
        fun getvendorstatus(): Int? = vendorStatus
    }
}
