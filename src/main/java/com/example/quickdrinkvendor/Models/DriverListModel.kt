/*
 * Gson model of a driver list where, unlike DriverModel, each Driver also carries availability and
 * status codes.
 */
package com.example.quickdrinkvendor.Models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * availability 1 = available for the store; status 1 = joined, 0 = invited.
 */
class DriverListModel {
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
    var data: List<Driver>? = null

    class Driver {
        @SerializedName("id")
        @Expose
        var id: Int? = null

        @SerializedName("name")
        @Expose
        var name: String? = null

        @SerializedName("mobile_number")
        @Expose
        var mobileNumber: String? = null

        /**
         * Both codes are nullable, so a missing key reads as null rather than 0.
         */
        @SerializedName("availability")
        @Expose
        var availability: Int? = null

        /**
         * Same JSON key as the envelope's status, but an Int here rather than a Boolean.
         */
        @SerializedName("status")
        @Expose
        var status: Int? = null
    }
}
