/*
 * Gson model of one page of product reviews: data.totalPage and data.reviewList, each Review
 * holding product, customer, rating, text and creation time.
 */
package com.example.quickdrinkvendor.Models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ReviewListModel {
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

        /**
         * Null rather than empty when the key is missing, so check before iterating.
         */
        @SerializedName("review_list")
        @Expose
        var reviewList: List<Review>? = null

        class Review {
            @SerializedName("id")
            @Expose
            var id: Int? = null

            @SerializedName("product_name")
            @Expose
            var productName: String? = null

            @SerializedName("customer_name")
            @Expose
            var customerName: String? = null

            /**
             * A Float, so a rating such as 4.5 keeps its fraction; null if absent.
             */
            @SerializedName("rating")
            @Expose
            var rating: Float? = null

            @SerializedName("review")
            @Expose
            var review: String? = null

            /**
             * Stays the raw string sent by the server.
             */
            @SerializedName("created_at")
            @Expose
            var createdAt: String? = null
        }
    }
}
