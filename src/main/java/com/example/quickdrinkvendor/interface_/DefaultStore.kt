package com.example.quickdrinkvendor.interface_

/**
 * Receives the store chosen as the default one.
 */
interface DefaultStore {
    fun getDefaultStore(store_address: String, store_id: Int, storestatus: Int, fargmenttitle: String, active_drivers: Int)
}
