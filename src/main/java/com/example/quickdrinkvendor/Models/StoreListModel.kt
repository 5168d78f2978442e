/*
 * Gson maps a store-list response onto these nested classes: a top-level envelope, a Data block
 * with shared distance and delivery-time bounds, and one Store per list entry. The SerializedName
 * annotations name the JSON keys. Every field is nullable and stays null when its key is missing.
 * Expose has an effect only if the Gson instance is built to require it.
 */
package com.example.quickdrinkvendor.Models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class StoreListModel {
    /**
     * The "session_expire" key maps to this field, so the Kotlin name differs from the key.
     */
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

        @SerializedName("store_list")
        @Expose
        var storeList: List<Store>? = null

        /**
         * The distance and delivery-time bounds are kept as text, so callers must parse them
         * before any arithmetic.
         */
        @SerializedName("minimum_distance")
        @Expose
        var minimumDistance: String? = null

        @SerializedName("maximum_distance")
        @Expose
        var maximumDistance: String? = null

        @SerializedName("min_delivery_time")
        @Expose
        var minDeliveryTime: String? = null

        @SerializedName("max_delivery_time")
        @Expose
        var maxDeliveryTime: String? = null

        class Store {

            @SerializedName("id")
            @Expose
            var id: Int? = null

            @SerializedName("address")
            @Expose
            var address: String? = null

            @SerializedName("house_number")
            @Expose
            var house_number: String? = null

            @SerializedName("status")
            @Expose
            var status: Int? = null

            @SerializedName("store_name")
            @Expose
            var storeName: String? = null

            @SerializedName("delivery_distance")
            @Expose
            var deliveryDistance: String? = null

            @SerializedName("delivery_time")
            @Expose
            var deliveryTime: String? = null

            /**
             * JvmName sets the JVM accessors to getIsDefault and setIsDefault instead of Kotlin's
             * default naming for properties that start with "is".
             */
            @SerializedName("is_default")
            @Expose
            @get:JvmName("getIsDefault")
            @set:JvmName("setIsDefault")
            var isDefault: Int? = null

            /**
             * The accessor names are pinned here too, so Java code calls getIs_passcode and
             * setIs_passcode.
             */
            @SerializedName("is_passcode")
            @Expose
            @get:JvmName("getIs_passcode")
            @set:JvmName("setIs_passcode")
            var is_passcode: Int? = null

            @SerializedName("active_drivers")
            @Expose
            var active_drivers: Int? = null

        }
    }
}
