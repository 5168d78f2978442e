/*
 * Gson model of a sales summary: totalSales as a string and four Int order counts for total,
 * completed, cancelled and returned orders.
 */
package com.example.quickdrinkvendor.Models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Salesmodel {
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
        /**
         * The only string here, so it keeps the server's formatting and needs parsing for
         * arithmetic.
         */
        @SerializedName("total_sales")
        @Expose
        var totalSales: String? = null

        /**
         * Counts are nullable; a missing key reads as null, not 0.
         */
        @SerializedName("total_orders")
        @Expose
        var totalOrders: Int? = null

        @SerializedName("complete_order")
        @Expose
        var completeOrder: Int? = null

        @SerializedName("cancel_order")
        @Expose
        var cancelOrder: Int? = null

        @SerializedName("returned_order")
        @Expose
        var returnedOrder: Int? = null
    }
}
