/*
 * Gson model of one order's full details: identity and status, customer and address, money
 * breakdown, payment transaction, driver, cancellation, refund and return data, and three item
 * lists. Every field is nullable and keeps its server form, so amounts and dates stay strings
 * while numeric ids such as id, storeId and the two request ids, and quantity, are Ints; a key
 * missing from the response leaves its field null. The items, returnItems and brokenItems lists
 * all reuse the nested Item class.
 */
package com.example.quickdrinkvendor.Models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Orderdetailsmodel {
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

        @SerializedName("order_no")
        @Expose
        var orderNo: String? = null

        @SerializedName("order_date")
        @Expose
        var orderDate: String? = null

        /**
         * Order status as a string, distinct from the envelope's Boolean status under the same key
         * one level up.
         */
        @SerializedName("status")
        @Expose
        var status: String? = null

        @SerializedName("store_id")
        @Expose
        var storeId: Int? = null

        @SerializedName("customer_name")
        @Expose
        var customerName: String? = null

        @SerializedName("address")
        @Expose
        var address: String? = null

        @SerializedName("mobile_number")
        @Expose
        var mobileNumber: String? = null

        /**
         * Money fields from here to totalPrice are strings, so any sum or comparison needs parsing
         * first; the model does no arithmetic.
         */
        @SerializedName("sub_total")
        @Expose
        var subTotal: String? = null

        @SerializedName("shipping_charges")
        @Expose
        var shippingCharges: String? = null

        @SerializedName("admin_fee")
        @Expose
        var adminFee: String? = null

        @SerializedName("total_admin_fee")
        @Expose
        var totalAdminFee: String? = null

        @SerializedName("total_price")
        @Expose
        var totalPrice: String? = null

        /**
         * transactionId is a String, unlike the numeric ids elsewhere in this class.
         */
        @SerializedName("transaction_id")
        @Expose
        var transactionId: String? = null

        @SerializedName("transaction_date")
        @Expose
        var transactionDate: String? = null

        @SerializedName("transaction_status")
        @Expose
        var transactionStatus: String? = null

        @SerializedName("driver_name")
        @Expose
        var driverName: String? = null

        @SerializedName("delivered_by")
        @Expose
        var deliveredBy: String? = null

        @SerializedName("cancel_reason")
        @Expose
        var cancelReason: String? = null

        @SerializedName("cancelled_by_driver")
        @Expose
        var cancelledByDriver: String? = null

        /**
         * Nullable Int; null when the response omits the key or sends null.
         */
        @SerializedName("refund_request_id")
        @Expose
        var refundRequestId: Int? = null

        @SerializedName("refund_amount")
        @Expose
        var refundAmount: String? = null

        /**
         * Like refundRequestId, an Int that reads as null when absent.
         */
        @SerializedName("return_request_id")
        @Expose
        var returnRequestId: Int? = null

        @SerializedName("return_reason")
        @Expose
        var returnReason: String? = null

        @SerializedName("return_by")
        @Expose
        var returnBy: String? = null

        @SerializedName("return_cancel_by")
        @Expose
        var returnCancelBy: String? = null

        @SerializedName("return_driver")
        @Expose
        var returnDriver: String? = null

        @SerializedName("return_fee")
        @Expose
        var returnFee: String? = null

        /**
         * Return-related fees and amounts are strings, like the other money fields.
         */
        @SerializedName("restocking_fee")
        @Expose
        var restockingFee: String? = null

        @SerializedName("broken_refund_amount")
        @Expose
        var brokenRefundAmount: String? = null

        @SerializedName("comment")
        @Expose
        var comment: String? = null

        /**
         * Each list is null, not empty, when its key is missing, so null-check before iterating.
         */
        @SerializedName("items")
        @Expose
        var items: List<Item>? = null

        @SerializedName("return_items")
        @Expose
        var returnItems: List<Item>? = null

        @SerializedName("broken_items")
        @Expose
        var brokenItems: List<Item>? = null

        class Item {
            @SerializedName("name")
            @Expose
            var name: String? = null

            @SerializedName("size")
            @Expose
            var size: String? = null

            /**
             * quantity is an Int while price is a string, so a line total needs price parsed
             * first.
             */
            @SerializedName("quantity")
            @Expose
            var quantity: Int? = null

            @SerializedName("price")
            @Expose
            var price: String? = null
        }
    }
}
