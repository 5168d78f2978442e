// Stand-in for the Places SDK's Places entry point: remembers that it was initialised with a key.
package com.google.android.libraries.places.api

import android.content.Context

object Places {
    private var apiKey: String? = null

    @JvmStatic fun initialize(context: Context, apiKey: String) { this.apiKey = apiKey }
    @JvmStatic fun isInitialized() = apiKey != null
}
