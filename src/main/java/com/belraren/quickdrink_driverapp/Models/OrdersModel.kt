/*
 * Gson maps the orders list reply to this class. It is an envelope with status, message and a
 * session marker, wrapped around a Data page. The page holds the page count and the orders of that
 * page. LiveOrdersAdapter reads each Order's number, customer name, date, total price and status
 * into its rows.
 */
package com.belraren.quickdrink_driverapp.Models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class OrdersModel {
    /**
     * Gson fills this from session_expire. Every field here is nullable, so a key the reply leaves
     * out stays null rather than failing the parse.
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
        @SerializedName("total_page")
        @Expose
        var totalPage: Int? = null

        @SerializedName("order_list")
        @Expose
        var orderList: List<Order>? = null

        class Order {
            @SerializedName("id")
            @Expose
            var id: Int? = null

            @SerializedName("order_no")
            @Expose
            var orderNo: String? = null

            @SerializedName("customer_name")
            @Expose
            var customerName: String? = null

            @SerializedName("total_price")
            @Expose
            var totalPrice: String? = null

            @SerializedName("status")
            @Expose
            var status: String? = null

            @SerializedName("order_date")
            @Expose
            var orderDate: String? = null
        }
    }
}
