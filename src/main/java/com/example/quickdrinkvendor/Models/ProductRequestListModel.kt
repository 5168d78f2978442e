/*
 * Gson model of one page of product requests: data.totalPage and data.productList, each
 * ProductRequest with id, name, description, status and creation time.
 */
package com.example.quickdrinkvendor.Models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ProductRequestListModel {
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
         * Null rather than empty when the key is missing.
         */
        @SerializedName("product_list")
        @Expose
        var productList: List<ProductRequest>? = null

        class ProductRequest {
            @SerializedName("id")
            @Expose
            var id: Int? = null

            @SerializedName("name")
            @Expose
            var name: String? = null

            @SerializedName("description")
            @Expose
            var description: String? = null

            /**
             * A string here, while the envelope's status key is a Boolean; each class maps its own
             * field.
             */
            @SerializedName("status")
            @Expose
            var status: String? = null

            /**
             * Kept as the raw string the server sends.
             */
            @SerializedName("created_at")
            @Expose
            var createdAt: String? = null
        }
    }
}
