// Stand-in for Google Maps' CameraUpdate/CameraUpdateFactory: a camera update is a new target
// (zoom only changes what a renderer would draw, so it is not kept).
package com.google.android.gms.maps

import com.google.android.gms.maps.model.LatLng

class CameraUpdate(val target: LatLng)

object CameraUpdateFactory {
    @JvmStatic fun newLatLng(latLng: LatLng) = CameraUpdate(latLng)
    @JvmStatic fun newLatLngZoom(latLng: LatLng, zoom: Float) = CameraUpdate(latLng)
}
