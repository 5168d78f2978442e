package com.example.quickdrinkvendor.interface_

/**
 * Receives the unread notification count.
 */
interface Handlenoticount {
    fun getnoticount(count: Int)
}
