package com.example.quickdrinkvendor.utils

/**
 * Receives a request's result: the parsed body, or null when there is none.
 */
fun interface GetResponseCallback {
    fun onResponse(response: Any?)
}
