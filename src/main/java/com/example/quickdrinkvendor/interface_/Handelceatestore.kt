package com.example.quickdrinkvendor.interface_

/**
 * Opens the create or edit store screen.
 */
interface Handelceatestore {
    fun handelcreatestore(storeid: Int, fragmentname: String, radius: String, time: String)
}
