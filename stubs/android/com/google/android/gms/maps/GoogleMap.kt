// Stand-in for Google Maps' GoogleMap (a renderer, nothing drawn): keeps the camera target and the
// markers, and after each camera change calls the camera-move and camera-idle listeners.
package com.google.android.gms.maps

import android.os.Handler
import android.os.Looper
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions

class GoogleMap {
    interface OnCameraMoveListener { fun onCameraMove() }
    interface OnCameraIdleListener { fun onCameraIdle() }

    var cameraPosition = CameraPosition(LatLng(0.0, 0.0))
        private set
    val markers = mutableListOf<MarkerOptions>()
    val uiSettings = UiSettings()
    var isMyLocationEnabled = false
    private var moveListener: OnCameraMoveListener? = null
    private var idleListener: OnCameraIdleListener? = null
    private val main = Handler(Looper.getMainLooper())

    fun setOnCameraMoveListener(listener: OnCameraMoveListener?) { moveListener = listener }
    fun setOnCameraIdleListener(listener: OnCameraIdleListener?) { idleListener = listener }
    fun addMarker(options: MarkerOptions) { markers += options }
    fun clear() = markers.clear()

    // The target is set at once; the listeners run afterwards on the main thread.
    fun moveCamera(update: CameraUpdate) {
        cameraPosition = CameraPosition(update.target)
        main.post {
            moveListener?.onCameraMove()
            idleListener?.onCameraIdle()
        }
    }

    fun animateCamera(update: CameraUpdate) = moveCamera(update)
}

class UiSettings {
    var isMapToolbarEnabled = true
    var isMyLocationButtonEnabled = true
}
