// Stand-in for Google Maps' LatLng (a latitude/longitude pair) and CameraPosition (where the
// camera points).
package com.google.android.gms.maps.model

data class LatLng(val latitude: Double, val longitude: Double)

class CameraPosition(val target: LatLng)
