package com.example.quickdrinkvendor.interface_

/**
 * Opens the account screen named by fragmentname.
 */
interface Manageeditprofile {
    fun manageprofile(fragmentname: String)
}
