package com.example.quickdrinkvendor.interface_

/**
 * Opens the view of an order that needs handling.
 */
interface Updatemanageorderview {
    fun updateorderview(selid: Int, posit: Int, status: Int)
}
