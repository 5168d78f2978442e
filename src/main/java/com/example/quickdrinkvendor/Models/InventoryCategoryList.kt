/*
 * Gson model of inventory categories, each Data holding a list of SubCategory entries; SubCategory
 * adds a clicked flag, with no @SerializedName or @Expose, used as selection state.
 */
package com.example.quickdrinkvendor.Models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class InventoryCategoryList {
    /**
     * Named sessionExpire here, while most other models call the same key session.
     */
    @SerializedName("session_expire")
    @Expose
    var sessionExpire: String? = null

    @SerializedName("status")
    @Expose
    var status: Boolean? = null

    @SerializedName("message")
    @Expose
    var message: String? = null

    @SerializedName("data")
    @Expose
    var data: List<Data>? = null

    class Data {
        @SerializedName("id")
        @Expose
        var id: Int? = null

        @SerializedName("name")
        @Expose
        var name: String? = null

        @SerializedName("sub_category")
        @Expose
        var subCategory: List<SubCategory>? = null
    }

    class SubCategory {
        @SerializedName("id")
        @Expose
        var id: Int? = null

        @SerializedName("name")
        @Expose
        var name: String? = null

        /** UI flag: the sub-category is selected. */
        var clicked: Boolean = false
    }
}
