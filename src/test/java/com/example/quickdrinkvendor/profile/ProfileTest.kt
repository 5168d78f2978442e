/*
 * Covers the Profile screen, its edit form and the agreement screen under Account, for the
 * signed-in vendor, user 1. BoarLane stands in for Geocoder in every test here, so any coordinates
 * geocode to one fixed address, which the map dialog writes into the form. The edit test walks
 * validation, a map pick fed by a faked place-search result, a photo pick that fails once and then
 * succeeds, and an OTP check for the new number, then reads the saved user row. The agreement test
 * fetches the PDF the screen loads and checks the URL of the download request.
 */
package com.example.quickdrinkvendor.profile

import android.Manifest
import android.app.Activity
import android.app.DownloadManager
import android.content.Intent
import android.graphics.Bitmap
import android.location.Address
import android.location.Geocoder
import android.net.Uri
import android.view.View
import android.widget.EditText
import com.example.quickdrinkvendor.R
import com.example.quickdrinkvendor.dialog.MapDialogFragment
import com.example.quickdrinkvendor.fragments.Editprofile_fragment
import com.google.android.libraries.places.widget.Autocomplete
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.util.Locale
import com.example.quickdrinkvendor.StandIn
import com.example.quickdrinkvendor.fragments.ViewAgreementFragment
import com.example.quickdrinkvendor.fragments.Viewprofile
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.net.URL

/** The geocoder: every place is 7 Boar Lane. */
@Implements(Geocoder::class)
class BoarLane {
    /**
     * Coordinates and maxResults are ignored: the result is always a one-element list holding the
     * same Locale.UK address.
     */
    @Implementation
    protected fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int) = listOf(Address(Locale.UK).apply {
        setAddressLine(0, "7 Boar Lane"); featureName = "7"; subAdminArea = "Leeds"; adminArea = "West Yorkshire"; postalCode = "LS1 6EN"; countryName = "United Kingdom"
    })
}

/**
 * Listing BoarLane in shadows applies it to every test in the class.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "xlarge-land", shadows = [BoarLane::class])
class ProfileTest : ProfileBase() {
    /**
     * first throws if the seed has no user 1.
     */
    private fun vendor() = rows("users").first { it["id"].asInt == 1 }

    /** The toolbar's profile button: the Profile screen. */
    private fun profile(): Viewprofile {
        open()
        main.mBinding.toolbar.viewprofile.performClick()
        StandIn.waitFor { shown() is Viewprofile }
        settle()
        assertEquals(app.getString(R.string.profile), title())
        return shown() as Viewprofile
    }

    @Test
    fun viewTheProfileAndGoToEdit() {
        val screen = profile()
        val v = vendor()
        assertEquals(v["full_name"].asString, screen.mBinding.tvName.text.toString())
        assertEquals(v["email"].asString, screen.mBinding.tvEmail.text.toString())
        assertEquals(v["mobile_number"].asString, screen.mBinding.tvContact.text.toString())
        // The address line joins five fields with ", ", in this order.
        assertEquals(listOf("house_number", "address", "city", "state", "pincode").joinToString(", ") { v[it].asString },
            screen.mBinding.tvAddress.text.toString())
        screen.mBinding.tvEdit.performClick()
        StandIn.waitFor { shown() is Editprofile_fragment }
        assertEquals(app.getString(R.string.editprofile), title())
    }

    /**
     * Returns the last showing dialog that contains the given view, or null, so the map and OTP
     * dialogs can be found among others.
     */
    private fun dialog(id: Int) = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(id) != null }

    @Test
    fun editTheProfileWithAMapPickedAddressAPhotoAndANewNumber() {
        // Granting these permissions up front keeps the form from asking during the camera,
        // location and gallery steps.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        profile().mBinding.tvEdit.performClick()
        StandIn.waitFor { shown() is Editprofile_fragment }
        settle()
        val screen = shown() as Editprofile_fragment
        val b = screen.mBinding
        assertEquals("Ava Patel", b.edtName.text.toString())
        // An empty name is refused with valid_enter_name before any request goes out.
        b.edtName.setText("")
        b.tvSubmit.performClick()
        StandIn.waitFor { lastAlert() == app.getString(R.string.valid_enter_name) }
        b.edtName.setText("Ava Patel-Shah")

        b.tvAddress.performClick() // the map: a searched place, geocoded, then confirmed
        StandIn.waitFor { dialog(R.id.tvLocation) != null }
        val map = dialog(R.id.tvLocation)!!
        // Search starts the place-search activity, whose result is faked on the next line with an
        // address and coordinates.
        map.findViewById<View>(R.id.tvSearchLocation).performClick()
        shadowOf(main).receiveResult(shadowOf(main).nextStartedActivityForResult.intent, Activity.RESULT_OK,
            Intent().putExtra(Autocomplete.EXTRA_ADDRESS, "Boar Lane").putExtra(Autocomplete.EXTRA_LAT, 53.7958).putExtra(Autocomplete.EXTRA_LNG, -1.5445))
        // The map picker is the single MapDialogFragment in the edit screen's child fragments.
        val picker = screen.childFragmentManager.fragments.filterIsInstance<MapDialogFragment>().single()
        // The latitude is kept as a string, set from the faked result's extra.
        StandIn.waitFor { picker.latt == "53.7958" }
        // Confirming fills the form from BoarLane's geocoded address, hence the postal code below.
        map.findViewById<View>(R.id.tvLocation).performClick()
        assertEquals("LS1 6EN", b.edtPincode.text.toString())

        val photo = File(main.cacheDir, "me.png")
        // An 8×8 PNG written to the cache gives the pick a real image file.
        photo.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        b.ivUpload.performClick()
        shadowOf(main).receiveResult(shadowOf(main).nextStartedActivityForResult.intent, 204, Intent()) // the cropper's error result
        // After the error result, no image path is kept.
        assertEquals("", screen.userimagepath)
        b.ivUpload.performClick()
        shadowOf(main).receiveResult(shadowOf(main).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))

        b.edtContact.setText("7000000055")
        b.tvSubmit.performClick()
        // A changed number brings up an OTP dialog, recognised by its fourth digit box.
        StandIn.waitFor { dialog(R.id.et4) != null }
        // The code is read from the backend's editOtps record for the new number.
        val otp = StandIn.sentOtp(backend, "7000000055", "editOtps")
        val check = dialog(R.id.et4)!!
        // One character goes into each box, so the code needs at least four characters.
        listOf(R.id.et1, R.id.et2, R.id.et3, R.id.et4).forEachIndexed { i, id -> check.findViewById<EditText>(id).setText(otp.substring(i, i + 1)) }
        check.findViewById<View>(R.id.submit).performClick()
        alert("Profile updated")
        assertEquals(app.getString(R.string.profile), title())
        assertTrue(shown() is Viewprofile)
        val v = vendor()
        assertEquals("7000000055", v["mobile_number"].asString)
        assertEquals("Ava Patel-Shah", v["full_name"].asString)
        assertEquals("53.7958", v["latitude"].asString)
        assertEquals("LS1 6EN", v["pincode"].asString)
        // The photo was uploaded, so the saved image is a URL.
        assertTrue(v["user_image"].asString.startsWith("http"))
    }

    @Test
    fun viewAndDownloadTheAgreement() {
        open()
        val screen = account<ViewAgreementFragment>(R.id.agreement)
        assertEquals(app.getString(R.string.agreement), title())
        // The download button becomes visible only once the agreement has loaded, and that gives
        // pdfUrl its value.
        StandIn.waitFor { screen.mBinding.tvDownload.visibility == View.VISIBLE }
        val pdf = screen.pdfUrl
        // The WebView loads a viewer URL that carries the PDF address as its url parameter.
        assertTrue(shadowOf(screen.mBinding.webview).lastLoadedUrl.endsWith("url=$pdf"))
        URL(pdf).openConnection().run {
            assertEquals("application/pdf", contentType)
            // ISO-8859-1 maps each byte to one char, so the binary body survives for the text
            // checks.
            val body = getInputStream().use { String(it.readBytes(), Charsets.ISO_8859_1) }
            assertTrue(body.startsWith("%PDF"))
            assertTrue(body.contains("Signed by Ava Patel, Owner, on 2024-03-01 10:00"))
        }
        screen.mBinding.tvDownload.performClick()
        val downloads = shadowOf(main.getSystemService(DownloadManager::class.java))
        // The first queued download request points at the same PDF URL the viewer shows.
        assertEquals(pdf, shadowOf(downloads.getRequest(0)).uri.toString())
    }
}
