// Stand-in for Google Maps' MarkerOptions: a marker's position and whether it can be dragged.
package com.google.android.gms.maps.model

class MarkerOptions {
    lateinit var position: LatLng
        private set
    var isDraggable = false
        private set

    fun position(latLng: LatLng) = apply { position = latLng }
    fun draggable(draggable: Boolean) = apply { isDraggable = draggable }
}
