/*
 * Gson model of a user profile response: the envelope plus a Data object of contact details,
 * postal address, map coordinates and a profile image reference.
 */
package com.example.quickdrinkvendor.Models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CompleteProfileModel {
    /**
     * Unlike most models here, the property keeps the JSON key's own name, session_expire, instead
     * of session.
     */
    @SerializedName("session_expire")
    @Expose
    var session_expire: String? = null

    @SerializedName("status")
    @Expose
    var status: Boolean? = null

    @SerializedName("message")
    @Expose
    var message: String? = null

    @SerializedName("data")
    @Expose
    var data: Data? = null

    class Data {
        @SerializedName("full_name")
        @Expose
        var fullName: String? = null

        @SerializedName("email")
        @Expose
        var email: String? = null

        @SerializedName("phone")
        @Expose
        var phone: String? = null

        @SerializedName("house_number")
        @Expose
        var house_number: String? = null

        @SerializedName("address")
        @Expose
        var address: String? = null

        @SerializedName("city")
        @Expose
        var city: String? = null

        @SerializedName("state")
        @Expose
        var state: String? = null

        @SerializedName("country")
        @Expose
        var country: String? = null

        @SerializedName("pincode")
        @Expose
        var pincode: String? = null

        /**
         * Coordinates arrive as strings, so turning them into numbers needs parsing, and a blank
         * or malformed value must be handled at that point.
         */
        @SerializedName("latitude")
        @Expose
        var latitude: String? = null

        @SerializedName("longitude")
        @Expose
        var longitude: String? = null

        /**
         * Holds the user_image string exactly as the server sends it.
         */
        @SerializedName("user_image")
        @Expose
        var userImage: String? = null
    }
}
