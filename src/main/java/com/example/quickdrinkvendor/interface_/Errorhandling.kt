package com.example.quickdrinkvendor.interface_

/**
 * Hands a finished action's code back to the screen that asked for it.
 */
interface Errorhandling {
    fun manageerror(actionstatus: Int)
}
