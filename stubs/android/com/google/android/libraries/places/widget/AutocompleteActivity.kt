// Stand-in for the Places SDK's search screen: finishes at once, with RESULT_OK and its own extras
// when it was given a place (Autocomplete.EXTRA_*), else with RESULT_CANCELED.
package com.google.android.libraries.places.widget

import android.app.Activity
import android.os.Bundle

class AutocompleteActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setResult(if (intent.hasExtra(Autocomplete.EXTRA_LAT)) RESULT_OK else RESULT_CANCELED, intent)
        finish()
    }

    companion object {
        const val RESULT_ERROR = 2
    }
}
