package com.example.quickdrinkvendor.Models

/**
 * Request body of saveinventoryapi, sent by property name.
 */
class SaveInventData(val vendor_store_id: Int, val list: ArrayList<Save_Inventory>)
