package com.example.quickdrinkvendor.interface_

/**
 * Receives a store status change (1 open, 2 closed, 3 refresh).
 */
interface UpdateStoreStatus {
    fun updateStatus(actionstatus: Int)
}
