package com.example.quickdrinkvendor.interface_

/**
 * Receives the address picked on the map.
 */
interface GetAddress {
    fun getCompleteAddress(
        address: String,
        city: String,
        state: String,
        country: String,
        pincode: String,
        lat_: String,
        lng: String,
        house_number: String,
        store_number: String
    )
}
