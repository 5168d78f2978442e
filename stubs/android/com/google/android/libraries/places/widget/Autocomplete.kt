// Stand-in for the Places SDK's Autocomplete (no Google servers here): the intent opens the
// AutocompleteActivity stand-in; the result's place and status are read from the intent's extras.
package com.google.android.libraries.places.widget

import android.content.Context
import android.content.Intent
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode

object Autocomplete {
    const val EXTRA_ADDRESS = "place_address"
    const val EXTRA_LAT = "place_lat"
    const val EXTRA_LNG = "place_lng"
    const val EXTRA_STATUS_MESSAGE = "status_message"

    class IntentBuilder(mode: AutocompleteActivityMode, fields: List<Place.Field>) {
        fun build(context: Context) = Intent(context, AutocompleteActivity::class.java)
    }

    @JvmStatic fun getPlaceFromIntent(intent: Intent) = Place(
        intent.getStringExtra(EXTRA_ADDRESS),
        if (intent.hasExtra(EXTRA_LAT)) LatLng(intent.getDoubleExtra(EXTRA_LAT, 0.0), intent.getDoubleExtra(EXTRA_LNG, 0.0)) else null)

    @JvmStatic fun getStatusFromIntent(intent: Intent) =
        Status(CommonStatusCodes.ERROR, intent.getStringExtra(EXTRA_STATUS_MESSAGE))
}
