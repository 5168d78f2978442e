/*
 * Shows a dialog with a map for choosing a location and passes the resulting address to a
 * GetAddress callback. The position given to the constructor is marked first. Once fine location
 * is granted and the device settings check passes, the last known fix replaces that position, but
 * only while it still holds the built-in start values. Whenever the camera stops, the map's centre
 * is reverse geocoded on a shared background thread, and the address fields and labels are filled
 * on the main thread. Places autocomplete moves the camera to a chosen place, and tapping
 * tvLocation hands the stored fields to get_addres and closes the dialog.
 */
package com.example.quickdrinkvendor.dialog

import android.Manifest
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageManager
import android.location.Geocoder
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.example.quickdrinkvendor.R
import com.example.quickdrinkvendor.interface_.GetAddress
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.common.util.CollectionUtils
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.widget.Autocomplete
import com.google.android.libraries.places.widget.AutocompleteActivity
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.quickdrinks.quickdrinksapp.views.TextViewMedium
import com.quickdrinks.quickdrinksapp.views.TextViewRegular
import com.quickdrinks.quickdrinksapp.views.TextViewRegularTeko
import java.util.Locale
import java.util.concurrent.Executors

/**
 * The dialog is its own map-ready, camera and click listener, so every callback reads and writes
 * the fields below. The four constructor values are copied into those fields by init.
 */
class MapDialogFragment(picked: Int,get_addres : GetAddress, latt: Double, lngg: Double) : DialogFragment(),
    OnMapReadyCallback, GoogleMap.OnCameraMoveListener, GoogleMap.OnCameraIdleListener,
    View.OnClickListener
{

    // Request codes for the settings-resolution dialog and the autocomplete screen. Both results
    // come back through onActivityResult, which tells them apart by these values.
    private val REQUEST_CHECK_SETTINGS = 101
    private val REQUEST_SEARCH = 100
    // Copied from picked in onCreateView. A value of 1 decides which of the last two
    // getCompleteAddress arguments carries house_no.
    var PICK_ADD = 0
    lateinit var get_addres: GetAddress
    private lateinit var locationRequest: LocationRequest
    private var lastLocation: Location? = null
    lateinit var fusedLocationProviderClient: FusedLocationProviderClient
    var PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION = 101
    lateinit var layCross : LinearLayout
    lateinit var house : TextViewMedium
    lateinit var tvAddress : TextViewRegular
    lateinit var tvSearchLocation : TextViewRegular
    lateinit var ivMap : ImageView
    lateinit var tvLocation : TextViewRegularTeko
    lateinit var btnMyLocation : FloatingActionButton
    // Start values that init overwrites with the constructor's position. fetchCurrentLocation
    // compares against these exact numbers to decide whether to take the device fix.
    var latitude = 52.467780789105966
    var longitude = -1.8127094334193286
    // Filled by get_address_by_latlng after a lookup that returns an address line, and read when
    // tvLocation is tapped. Until then they stay empty, and a field whose geocoder value is null
    // keeps its earlier value.
    var complete_address = ""
    var address = ""
    var city = ""
    var state = ""
    var country = ""
    var pincode = ""
    // Coordinates of the last geocoded point as text, stored only together with an address result.
    var latt = ""
    var lngg = ""
    var house_no = ""
    val TAG = "LocationPickDialog"
    var picked = 0

    companion object {
        /**
         * Shared by every instance of the dialog. It has one thread, so reverse-geocoding lookups
         * run one after another in the order they are submitted.
         */
        private val geocoding = Executors.newSingleThreadExecutor()
    }

    init {
        this.picked = picked
        this.get_addres = get_addres
        this.latitude=latt
        this.longitude=lngg
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View?
    {
        val view = inflater.inflate(R.layout.locationpicklayout, container, false)
        // Clears the window background so that only the inflated layout's own drawing shows.
        dialog!!.window!!.setBackgroundDrawableResource(R.color.transparent)
        // Places must be initialised before an autocomplete intent is built. The check keeps it to
        // one initialisation per process.
        if (!Places.isInitialized()) {
            Places.initialize(
                context!!,
                requireContext().resources.getString(R.string.google_maps_key)
            )
        }
        PICK_ADD = picked
        try {
            // Looks up the map by tag first, so a recreated view reuses the child map fragment
            // instead of adding a second one to R.id.map.
            mapFragment =
                getChildFragmentManager().findFragmentByTag("map") as SupportMapFragment?
            if (mapFragment == null) {
                mapFragment = SupportMapFragment.newInstance()
                getChildFragmentManager()
                    .beginTransaction()
                    .replace(R.id.map, mapFragment!!, "map")
                    .commit()
            }
        } catch (e: java.lang.Exception) {
            Log.e("TAG", "onActivityCreated: " + e.message)
        }
        // Created before getMapAsync, so onMapReady, which can lead to fetchCurrentLocation, finds
        // it set.
        fusedLocationProviderClient =
            FusedLocationProviderClient(requireContext())
        // onMapReady is called later, once the map is ready, not during this method.
        mapFragment!!.getMapAsync(this)
        layCross = view.findViewById(R.id.layCross)
        house = view.findViewById<View>(R.id.street) as TextViewMedium
        tvAddress =view.findViewById<View>(R.id.city) as TextViewRegular
        tvSearchLocation =view.findViewById<View>(R.id.tvSearchLocation) as TextViewRegular
        btnMyLocation =view.findViewById<View>(R.id.btnMyLocation) as FloatingActionButton
        tvLocation =view.findViewById<View>(R.id.tvLocation) as TextViewRegularTeko
        ivMap =view.findViewById<View>(R.id.ivMap) as ImageView
        // A tap outside does nothing, so the dialog closes through layCross or tvLocation rather
        // than by a stray touch.
        dialog!!.setCanceledOnTouchOutside(false)
        layCross.setOnClickListener(this)
        tvSearchLocation.setOnClickListener(this)
        btnMyLocation.setOnClickListener(this)
        tvLocation.setOnClickListener(this)
        return view
    }

    // Marks the constructor position and animates to it at zoom 18. When that animation stops, the
    // idle listener reverse geocodes the centre. The method then either uses fine location
    // permission or asks for it.
    override fun onMapReady(googleMap: GoogleMap)
    {
        mMap = googleMap
        val default_address = LatLng(latitude,longitude)
        mMap!!.addMarker(
            MarkerOptions()
                .position(default_address)
                .draggable(false)
        )
        mMap!!.animateCamera(
            CameraUpdateFactory.newLatLngZoom(
                default_address,
                18.0f
            )
        )
        mMap!!.setOnCameraMoveListener(this)
        mMap!!.setOnCameraIdleListener(this)
        // Before Android M, location permission is granted at install, so the location layer is
        // switched on without a runtime check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                mMap!!.isMyLocationEnabled = true
                mMap!!.uiSettings.isMapToolbarEnabled = true
                mMap!!.uiSettings.isMyLocationButtonEnabled = true
                checkLocationService()
            } else {
                // Asked through the fragment, so the answer comes to onRequestPermissionsResult
                // below.
                requestPermissions(
                    arrayOf(
                        Manifest.permission.ACCESS_FINE_LOCATION
                    ),
                    PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION
                )
            }
        } else {
            mMap!!.isMyLocationEnabled = true
            mMap!!.uiSettings.isMapToolbarEnabled = true
            mMap!!.uiSettings.isMyLocationButtonEnabled = true
            checkLocationService()
        }
    }
    // Drops any marker as soon as the camera moves, and keeps ivMap visible in its place while the
    // map is dragged.
    override fun onCameraMove()
    {
        mMap!!.clear()
        ivMap.visibility = View.VISIBLE
    }

    override fun onClick(v: View?)
    {
        when(v?.id)
        {
            R.id.layCross -> {
                dismiss()
            }
            R.id.tvSearchLocation -> {
                var intent: Intent? = null
                try {
                    val fields = listOf(
                        Place.Field.ID, Place.Field.NAME,
                        Place.Field.LAT_LNG, Place.Field.ADDRESS
                    )

                    // Asks only for ID, name, position and address. The result comes back to
                    // onActivityResult under REQUEST_SEARCH.
                    intent = Autocomplete.IntentBuilder(
                        AutocompleteActivityMode.FULLSCREEN, fields)
                        .build(requireActivity())
                    startActivityForResult(intent, REQUEST_SEARCH)
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
            // Jumps without animation to the stored position at zoom 13.5. That position is the
            // constructor's, or the device fix that replaced the start values. The move ends in
            // onCameraIdle, which geocodes it.
            R.id.btnMyLocation -> {
                mMap!!.moveCamera(
                    CameraUpdateFactory.newLatLngZoom(LatLng(latitude, longitude), 13.5f)
                )
            }
            // Hands over whatever the last geocode stored, which is empty strings if none has run.
            // With PICK_ADD 1, house_no is the eighth argument and the ninth is empty; any other
            // value swaps the two.
            R.id.tvLocation -> {
                if(PICK_ADD == 1) {
                    get_addres.getCompleteAddress(
                        address,
                        city,
                        state,
                        country,
                        pincode,
                        latt,
                        lngg,
                        house_no,
                        ""
                    )
                }
                else{
                    get_addres.getCompleteAddress(
                        address,
                        city,
                        state,
                        country,
                        pincode,
                        latt,
                        lngg,
                        "",
                        house_no
                    )
                }
                dismiss()
            }
        }
    }

    var mapFragment: SupportMapFragment? = null
    var mMap: GoogleMap? = null

    // Reads the camera's centre when movement stops and looks up its address. The MarkerOptions
    // here only carries the position.
    override fun onCameraIdle() {
        var latlng = MarkerOptions().position(mMap!!.cameraPosition.target)
        get_address_by_latlng(
            latlng.position.latitude,
            latlng.position.longitude
        )
        ivMap.visibility = View.VISIBLE
    }

    // The request is used only to check device settings. Success fetches the last known location;
    // a resolvable failure shows the system dialog whose result arrives in this fragment's
    // onActivityResult with REQUEST_CHECK_SETTINGS, and other failures do nothing.
    fun checkLocationService() {
        // High accuracy, with a 10000 ms interval and a 2000 ms fastest interval. These values
        // only shape what the settings check asks the device to support.
        locationRequest = LocationRequest.create()
        locationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        locationRequest.interval = 10000
        locationRequest.fastestInterval = 2000
        val builder =
            LocationSettingsRequest.Builder().addLocationRequest(locationRequest)
        val settingsClient = LocationServices.getSettingsClient(
            requireContext()
        )
        val task =
            settingsClient.checkLocationSettings(builder.build())
        // Listeners tied to the activity are removed when it stops, so a late result is not
        // delivered to them.
        task.addOnSuccessListener(
            requireActivity()
        ) {
            fetchCurrentLocation()
        }
        task.addOnFailureListener(
            requireActivity()
        ) { e ->
            if (e is ResolvableApiException) {
                try {
                    // Started through the fragment, so the outcome reaches this fragment's
                    // onActivityResult.
                    startIntentSenderForResult(
                        e.resolution.intentSender,
                        REQUEST_CHECK_SETTINGS, null, 0, 0, 0, null
                    )
                } catch (e1: IntentSender.SendIntentException) {
                    ;
                }
            }
        }
    }

    // Needs fine or coarse permission and returns at once with neither. The cached last location
    // can be null, and then nothing changes.
    fun fetchCurrentLocation() {
        if (ActivityCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED &&
            ActivityCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }
        fusedLocationProviderClient.lastLocation
            .addOnSuccessListener { location ->

                if (location != null) {
                    lastLocation = location
                    // Use the device position only when no position was passed in
                    if(latitude == 52.467780789105966 && longitude== -1.8127094334193286)
                    {
                        latitude = location.latitude
                        longitude = location.longitude
                    }
                    val currentLatLng =
                        LatLng(
                            latitude,
                            longitude
                        )
                    // Replaces the start marker with one at the chosen point. The zoom-18
                    // animation then ends in onCameraIdle, which geocodes that point.
                    mMap!!.clear()
                    mMap!!.addMarker(
                        MarkerOptions()
                            .position(currentLatLng)
                            .draggable(false)
                    )
                    mMap!!.animateCamera(
                        CameraUpdateFactory.newLatLngZoom(
                            currentLatLng,
                            18f
                        )
                    )
                    Log.e(TAG, "fetchCurrentLocation: ${latitude}" )
                }
            }
    }

    // Checks the permission's current state rather than grantResults or requestCode. Any outcome
    // that leaves fine location granted therefore leads to the same setup as in onMapReady.
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            mMap!!.isMyLocationEnabled = true
            mMap!!.uiSettings.isMapToolbarEnabled = true
            mMap!!.uiSettings.isMyLocationButtonEnabled = true
            checkLocationService()
        }
    }

    // For the settings request, only RESULT_OK continues to fetchCurrentLocation. A cancelled
    // settings dialog leaves the marked position as it is.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQUEST_CHECK_SETTINGS -> when (resultCode) {
                RESULT_OK -> {
                    data!!.getStringExtra("result")
                    fetchCurrentLocation()
                }
            }
            REQUEST_SEARCH -> when (resultCode) {
                RESULT_OK -> {
                    if (data != null) {
                        // The place carries the fields requested in onClick, which include address
                        // and latLng.
                        val place = Autocomplete.getPlaceFromIntent(data)
                        val address = place.address
                        tvSearchLocation.setText(address)
                        mMap!!.clear()
                        val lat = place.latLng!!.latitude
                        val lng = place.latLng!!.longitude
                        val default_address =
                            LatLng(lat, lng)
                        // The instant move puts the camera on the place before the zoom-18
                        // animation. When the camera stops after that, onCameraIdle runs.
                        mMap!!.moveCamera(CameraUpdateFactory.newLatLng(default_address))
                        mMap!!.animateCamera(
                            CameraUpdateFactory.newLatLngZoom(default_address,18.0f)
                        )
                        get_address_by_latlng(latitude, longitude)
                    }
                }
                // An autocomplete failure is only logged, and the map stays where it was.
                AutocompleteActivity.RESULT_ERROR -> {
                    if (data != null) {
                        val status = Autocomplete.getStatusFromIntent(data)
                        status.statusMessage?.let { Log.i("TAG", it) }
                    }
                }
            }
        }
    }

    // Fills the address fields from a reverse geocode of the given point. When the fragment has no
    // context, it returns before any lookup is queued.
    fun get_address_by_latlng(lat: Double, lng: Double) {
        // Locale.ENGLISH returns English place names whatever the device locale; at most one
        // result is requested. The lookup may go to the network, so it runs on the geocoding
        // thread, one at a time, and what it finds is shown back on the main thread.
        val geocoder = Geocoder(context ?: return, Locale.ENGLISH)
        geocoding.execute {
            // Any geocoder error becomes null, which the main-thread block treats the same as an
            // empty result.
            val addresses = try {
                geocoder.getFromLocation(lat, lng, 1)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                null
            }
            // Posting through tvAddress runs the block on the main thread, where the views and
            // fields are written.
            tvAddress.post {
                try {
                    if (!CollectionUtils.isEmpty(addresses)) {
                        val address = addresses!![0]
                        // maxAddressLineIndex is -1 when the result has no lines, so this check
                        // makes sure getAddressLine(0) exists.
                        if (address.maxAddressLineIndex > -1) {
                            complete_address = address.getAddressLine(0)
                            if (address.subAdminArea != null) {
                                city = address.subAdminArea
                            }

                            if (address.countryName != null) {
                                country = address.countryName
                            }
                            if(address.postalCode != null)
                            {
                                pincode = address.postalCode
                            }
                            if(address.adminArea != null)
                            {
                                state = address.adminArea
                            }
                            // Inside the lambda, this is still the fragment, so these lines write
                            // its fields. this.address is needed below because the local address
                            // shadows the field.
                            this.latt = lat.toString()
                            this.lngg = lng.toString()
                            tvAddress.setText(complete_address)
                            // Built from featureName, then a comma and subLocality when present.
                            // For example, featureName "12" and subLocality "Westfield" give "12,
                            // Westfield". With no featureName, the text starts with the separator.
                            var streetAddress = ""
                            if (address.featureName != null && address.featureName.isNotEmpty()) {
                                streetAddress = address.featureName
                            }
                            if (address.subLocality != null && address.subLocality.isNotEmpty()) {
                                streetAddress =
                                    streetAddress + ", " + address.subLocality
                            }
                            house.setText(streetAddress)
                            // The address field keeps the full line minus a leading "featureName,
                            // ". For example, "12, High Street, Town" with featureName "12"
                            // becomes "High Street, Town". If featureName is not in the line, the
                            // address field keeps its previous value.
                            if(complete_address.contains(address.featureName))
                            {
                                this.address = complete_address.removePrefix(address.featureName+", ")
                            }
                            house_no = streetAddress
                            // Both labels then show house_no, city, state and pincode joined by
                            // commas, replacing the full line set on tvAddress above.
                            tvSearchLocation.setText("$house_no, $city, $state, $pincode")
                            tvAddress.setText("$house_no, $city, $state, $pincode")
                        }
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
        }
    }


}
