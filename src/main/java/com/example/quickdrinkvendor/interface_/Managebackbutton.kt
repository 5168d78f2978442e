package com.example.quickdrinkvendor.interface_

/**
 * Shows or hides the toolbar's back button and sets the title.
 */
interface Managebackbutton {
    fun managebackbtn(showbackbtn: Boolean, title: String)
}
