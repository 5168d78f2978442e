/*
 * Gson fills this page of transaction data: the total page count, totals per order state and the
 * orders on this page.
 */
package com.example.quickdrinkvendor.Models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Transectionsdata {
    @SerializedName("total_page")
    @Expose
    var totalPage: Int? = null

    @SerializedName("total_order")
    @Expose
    var totalOrder: Int? = null

    @SerializedName("cancel_order")
    @Expose
    var cancelOrder: Int? = null

    @SerializedName("complete_order")
    @Expose
    var completeOrder: Int? = null

    @SerializedName("returned_order")
    @Expose
    var returnedOrder: Int? = null

    /**
     * The list starts empty, so a response without "order_list" still yields a list to iterate.
     */
    @SerializedName("order_list")
    @Expose
    var orderList: List<Transectionorders> = emptyList()
}
