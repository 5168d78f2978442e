/*
 * Gson item of one inventory product row, with price and discount kept as strings and a
 * selitemstatus field that the UI sets through setselitemstatus.
 */
package com.example.quickdrinkvendor.Models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Inventoryproducts {
    @SerializedName("attr_id")
    @Expose
    var attrId: Int? = null

    @SerializedName("product_name")
    @Expose
    var productName: String? = null

    @SerializedName("product_image")
    @Expose
    var productImage: String? = null

    @SerializedName("size")
    @Expose
    var size: String? = null

    /**
     * An Int code; null when the key is missing.
     */
    @SerializedName("availability")
    @Expose
    var availability: Int? = null

    @SerializedName("selling_price")
    @Expose
    var sellingPrice: String? = null

    @SerializedName("discount")
    @Expose
    var discount: String? = null

    /** UI flag of the custom-list screen: "true" when the row is selected. */
    var selitemstatus: String? = null

    /**
     * Same as assigning the property directly, but accepts only a non-null string.
     */
    fun setselitemstatus(selitemstatus: String) {
        this.selitemstatus = selitemstatus
    }
}
