package com.example.quickdrinkvendor.Models

/**
 * One edited variant in SaveInventData, sent by property name.
 */
class Save_Inventory(val availability: Int, val selling_price: String, val discount_price: String, val attr_id: Int)
