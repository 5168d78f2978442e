package com.example.quickdrinkvendor.interface_

/**
 * Receives the name of a new custom inventory list.
 */
interface Handlecustomview {
    fun addcustominventorylist(listname: String)
}
