/*
 * Gson model of one store's details: contact numbers and email, VAT number, address, coordinates,
 * image, licence and utility bill references, delivery settings and a list of managers. Every
 * field is nullable and, apart from the ids and the managers list, a string, so a key missing from
 * the response reads as null.
 */
package com.example.quickdrinkvendor.Models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class StoreDetailModel {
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
    var data: Data? = null

    class Data {
        @SerializedName("id")
        @Expose
        var id: Int? = null

        @SerializedName("store_name")
        @Expose
        var storeName: String? = null

        /**
         * mobileNumber and vendorMobile map separate keys, so each is set independently.
         */
        @SerializedName("mobile_number")
        @Expose
        var mobileNumber: String? = null

        @SerializedName("vendor_mobile")
        @Expose
        var vendorMobile: String? = null

        @SerializedName("email")
        @Expose
        var email: String? = null

        @SerializedName("vat_number")
        @Expose
        var vatNumber: String? = null

        /**
         * The property keeps the key's snake_case name, unlike its neighbours.
         */
        @SerializedName("shop_number")
        @Expose
        var shop_number: String? = null

        @SerializedName("address")
        @Expose
        var address: String? = null

        @SerializedName("city")
        @Expose
        var city: String? = null

        @SerializedName("state")
        @Expose
        var state: String? = null

        @SerializedName("pincode")
        @Expose
        var pincode: String? = null

        @SerializedName("country")
        @Expose
        var country: String? = null

        /**
         * Coordinates are strings; turning them into a map position needs parsing, and a blank
         * value must be handled there.
         */
        @SerializedName("store_latitude")
        @Expose
        var storeLatitude: String? = null

        @SerializedName("store_longitude")
        @Expose
        var storeLongitude: String? = null

        @SerializedName("store_image")
        @Expose
        var storeImage: String? = null

        @SerializedName("licence")
        @Expose
        var licence: String? = null

        @SerializedName("utility_bill")
        @Expose
        var utilityBill: String? = null

        /**
         * Distance and time are strings with no unit attached in the model.
         */
        @SerializedName("delivery_distance")
        @Expose
        var deliveryDistance: String? = null

        @SerializedName("delivery_time")
        @Expose
        var deliveryTime: String? = null

        /**
         * Null when the key is missing; each Manager has its own id, name, email and mobile
         * number.
         */
        @SerializedName("managers")
        @Expose
        var managers: List<Manager>? = null

        class Manager {
            @SerializedName("id")
            @Expose
            var id: Int? = null

            @SerializedName("name")
            @Expose
            var name: String? = null

            @SerializedName("email")
            @Expose
            var email: String? = null

            @SerializedName("mobile_number")
            @Expose
            var mobileNumber: String? = null
        }
    }
}
