/*
 * Gson model of one product request's detail: name and description plus the ids of its size,
 * flavour, packaging, category and child category.
 */
package com.example.quickdrinkvendor.Models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ProductRequestDetailModel {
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

        @SerializedName("name")
        @Expose
        var name: String? = null

        @SerializedName("description")
        @Expose
        var description: String? = null

        /**
         * These reference ids are nullable Ints, null when the response omits a key, so look-ups
         * by id need a null check.
         */
        @SerializedName("size_id")
        @Expose
        var sizeId: Int? = null

        @SerializedName("flavour_id")
        @Expose
        var flavourId: Int? = null

        @SerializedName("packaging_id")
        @Expose
        var packagingId: Int? = null

        @SerializedName("category_id")
        @Expose
        var categoryId: Int? = null

        /**
         * Only ids are carried here, no names.
         */
        @SerializedName("child_category_id")
        @Expose
        var childCategoryId: Int? = null
    }
}
