package com.example.quickdrinkvendor.Models

/**
 * Request side: one category filter of the inventory request, with its selected sub-category ids.
 * Sent by property name: {"id":…,"s_cat":[…]}.
 */
class InventoryFilterModel {
    var id: Int? = null
    var s_cat: ArrayList<Int>? = null
}
