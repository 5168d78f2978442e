// Stand-in for Play services' LocationServices and SettingsClient: hands on to Android's
// LocationManager; succeeds when a provider is enabled, else fails with a ResolvableApiException.
package com.google.android.gms.location

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.provider.Settings
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class SettingsClient(private val context: Context) {
    /**
     * This stub ignores the request, so any enabled GPS or network provider means success; Play
     * services instead checks the settings against what each added request asks for.
     */
    fun checkLocationSettings(request: LocationSettingsRequest): Task<LocationSettingsResponse> {
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val gps = manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        val network = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        if (gps || network) return Tasks.forResult(LocationSettingsResponse(LocationSettingsStates(gps, network)))
        val settings = PendingIntent.getActivity(
            context, 0, Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), PendingIntent.FLAG_IMMUTABLE)
        return Tasks.forException(
            ResolvableApiException(Status(CommonStatusCodes.RESOLUTION_REQUIRED, "Location is off", settings)))
    }
}

class LocationSettingsResponse(val locationSettingsStates: LocationSettingsStates)

class LocationSettingsStates(val isGpsUsable: Boolean, val isNetworkLocationUsable: Boolean)

object LocationServices {
    @JvmStatic fun getSettingsClient(context: Context) = SettingsClient(context)
}
