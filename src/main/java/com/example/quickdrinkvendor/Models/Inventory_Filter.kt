package com.example.quickdrinkvendor.Models

/**
 * Request body of getinventoryapi, sent by property name.
 */
class Inventory_Filter(
    val store_id: Int,
    val search: String,
    val sort_by: Int,
    val filter_list: ArrayList<InventoryFilterModel>,
    val page: Int
)
