/*
 * Carries one order row as Gson reads it from JSON. Each key is tied by @SerializedName to a
 * nullable property, which stays null when the key is absent.
 */
package com.example.quickdrinkvendor.Models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Transectionorders {
    @SerializedName("id")
    @Expose
    var id: Int? = null

    @SerializedName("order_no")
    @Expose
    var orderNo: String? = null

    @SerializedName("customer_name")
    @Expose
    var customerName: String? = null

    @SerializedName("order_date")
    @Expose
    var orderDate: String? = null

    /**
     * Declared as String, so the total arrives as text and any sum or comparison needs the caller
     * to parse it first.
     */
    @SerializedName("total_price")
    @Expose
    var totalPrice: String? = null

    @SerializedName("status")
    @Expose
    var status: String? = null

    @SerializedName("store_name")
    @Expose
    var storeName: String? = null
}
