/*
 * Gson model of one page of complaints: data.totalPage gives the page count and data.complaintList
 * the complaints on the requested page, each with its order number, customer, text, reply and
 * creation time.
 */
package com.example.quickdrinkvendor.Models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ComplaintListModel {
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
         * Null when the key is missing, so compare a page number against it only after a null
         * check.
         */
        @SerializedName("total_page")
        @Expose
        var totalPage: Int? = null

        @SerializedName("complaint_list")
        @Expose
        var complaintList: List<Complaint>? = null

        class Complaint {
            @SerializedName("id")
            @Expose
            var id: Int? = null

            @SerializedName("order_no")
            @Expose
            var orderNo: String? = null

            @SerializedName("customer_name")
            @Expose
            var customerName: String? = null

            @SerializedName("complaint")
            @Expose
            var complaint: String? = null

            /**
             * Stays null when the server sends no reply key or a JSON null.
             */
            @SerializedName("reply")
            @Expose
            var reply: String? = null

            @SerializedName("created_at")
            @Expose
            var createdAt: String? = null
        }
    }
}
