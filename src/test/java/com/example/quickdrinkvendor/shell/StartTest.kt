/*
 * Robolectric tests of the way in: Splash's device check and routing, Login's mobile check, OTP
 * entry with a wrong code, the countdown and a resend, sign-up with map-picked addresses, images,
 * a delivery radius and a signed agreement, the approval wait, and permission requests on a tap.
 * Robolectric starts no activity itself, so each test reads the intent the previous screen started
 * through next() and builds the next activity from it. Time moves only through later(), which runs
 * the main looper's delayed work. GeocoderShadow makes every address lookup answer with
 * GeocoderShadow.found, which pickOnMap sets before opening the map.
 */
package com.example.quickdrinkvendor.shell

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.location.Address
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import com.example.quickdrinkvendor.Activities.*
import com.example.quickdrinkvendor.R
import com.example.quickdrinkvendor.StandIn
import com.example.quickdrinkvendor.dialog.MapDialogFragment
import com.example.quickdrinkvendor.fragments.LiveOrders
import com.example.quickdrinkvendor.stores.GeocoderShadow
import com.example.quickdrinkvendor.utils.MyConstant
import com.example.quickdrinkvendor.utils.SharedPreferenceHelper
import com.github.gcacace.signaturepad.views.SignaturePad
import com.google.android.libraries.places.widget.Autocomplete
import org.junit.After
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import stubs.backend.VendorBackend
import java.io.File
import java.time.Duration
import java.util.Locale

/** From the app's start: Splash, sign-in by OTP, sign-up with the agreement. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "xlarge-land", shadows = [GeocoderShadow::class])
class StartTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var backend: VendorBackend

    @Before fun start() {
        backend = StandIn.start()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "tablet-1") // a device has one
    }
    @After fun stop() = StandIn.stop(backend)

    /**
     * Moves the main looper's clock forward and runs whatever falls due; later(0) runs only what
     * is queued now.
     */
    private fun later(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))
    private fun next(from: Activity) = StandIn.next(from)
    private fun rows(table: String) = backend.db.getAsJsonArray(table).map { it.asJsonObject }

    /** EnterOtp as Login opens it, given the code the stand-in sent (what the SMS carries). */
    private fun enterOtp(mobile: String, code: String? = null): EnterOtp {
        // Only the mobileno extra is set, as the caller passes a code to type rather than an otp
        // extra.
        val screen = Robolectric.buildActivity(EnterOtp::class.java, Intent(app, EnterOtp::class.java).putExtra("mobileno", mobile)).setup().get()
        // A null code leaves the four boxes empty and submits nothing.
        if (code != null) type(screen, code)
        return screen
    }
    /**
     * Puts one character into each of the four boxes, e.g. "1234" gives et1 "1" up to et4 "4",
     * then submits; the code needs at least four characters, and any more are ignored.
     */
    private fun type(screen: EnterOtp, code: String) = with(screen.mBinding) {
        listOf(et1, et2, et3, et4).forEachIndexed { i, box -> box.setText(code[i].toString()) }
        tvSubmit.performClick()
    }

    @Test
    @Config(qualifiers = "normal-port")
    fun aPhoneIsNotSupported() {
        val splash = Robolectric.buildActivity(Splash::class.java).setup().get()
        assertEquals(app.getString(R.string.devicecompatibilitymsg), ShadowToast.getTextOfLatestToast())
        // Two seconds on, Splash has finished without starting anything.
        later(2)
        assertTrue(splash.isFinishing)
        assertNull(shadowOf(splash).nextStartedActivity)
    }

    @Test
    fun splashGoesToLoginOrToMainWithTheNotification() {
        val splash = Robolectric.buildActivity(Splash::class.java).setup().get()
        // Without a stored token, Splash goes to Login after three seconds.
        later(3)
        assertEquals(Login::class.java.name, next(splash).component!!.className)

        StandIn.signIn(backend)
        val note = rows("notifications").first { it["user_id"].asInt == 1 && it["is_read"].asInt == 0 }
        // The intent a tapped notification brings: its type plus the id of an unread notification,
        // as a string.
        val tapped = Intent(app, Splash::class.java).putExtra("type", "order").putExtra("noti_id", note["id"].asString)
        val fromSplash = Robolectric.buildActivity(Splash::class.java, tapped).setup().get()
        later(3)
        val toMain = next(fromSplash)
        assertEquals(MainActivity::class.java.name, toMain.component!!.className)
        val main = Robolectric.buildActivity(MainActivity::class.java, toMain).setup().get()
        later(0)
        assertEquals(app.getString(R.string.live_orders), main.mBinding.toolbar.title.text.toString())
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.frameLayout) is LiveOrders)
        // note is the backend's own row, so the poll sees the app marking it read on the server.
        StandIn.waitFor { note["is_read"].asInt == 1 }
    }

    @Test
    fun signInByOtpStoresTheTokenAndOpensMain() {
        val login = Robolectric.buildActivity(Login::class.java).setup().get()
        // Five digits is refused before any request, with the valid_enter_mobile alert.
        login.mBinding.mobileno.setText("12345")
        login.mBinding.Login.performClick()
        assertEquals(app.getString(R.string.valid_enter_mobile), Screens.alertText())
        login.mBinding.mobileno.setText(StandIn.vendorMobile)
        login.mBinding.Login.performClick()
        val toOtp = next(login)
        assertEquals(EnterOtp::class.java.name, toOtp.component!!.className)
        // Login passes the sent code on to EnterOtp as an int extra.
        assertEquals(StandIn.sentOtp(backend, StandIn.vendorMobile).toInt(), toOtp.getIntExtra("otp", 0))
        // Word boundaries keep the code from matching inside a longer number in a log line.
        val code = Regex("\\b${StandIn.sentOtp(backend, StandIn.vendorMobile)}\\b")
        assertTrue(ShadowLog.getLogs().none { code.containsMatchIn(it.msg) }) // the code is in the SMS only

        val otp = Robolectric.buildActivity(EnterOtp::class.java, toOtp).setup().get()
        // Always types a code that differs from the sent one: a sent 1111 gives 2222, anything
        // else gives 1111.
        type(otp, if (toOtp.getIntExtra("otp", 0) == 1111) "2222" else "1111")
        StandIn.waitFor { Screens.alertText() == "The OTP is not correct" }
        // The wrong code stores no token.
        assertEquals("", SharedPreferenceHelper.get(MyConstant.token))
        later(61) // the countdown runs out, then a new code is sent
        assertEquals(app.getString(R.string.resendcode), otp.mBinding.resendtext.text.toString())
        otp.mBinding.resendtext.performClick()
        StandIn.waitFor { Screens.alertText() == "We have sent an OTP to ${StandIn.vendorMobile}" }
        // The resend clears the boxes, e.g. et1 is empty.
        assertEquals("", otp.mBinding.et1.text.toString())

        // sentOtp now gives the code from the resend, so this sign-in succeeds.
        type(otp, StandIn.sentOtp(backend, StandIn.vendorMobile))
        assertEquals(MainActivity::class.java.name, next(otp).component!!.className)
        // A profile call with the stored token succeeds, so the token is one the server accepts.
        assertTrue(StandIn.call("getPROFILE", SharedPreferenceHelper.get(MyConstant.token))["status"].asBoolean)
        assertEquals("1", SharedPreferenceHelper.get(MyConstant.user_id))
        // The device's push token was sent at sign-in and saved on the first user row.
        assertEquals(SharedPreferenceHelper.get(MyConstant.fcmtoken), rows("users")[0]["fcm_token"].asString)
    }

    /**
     * Picks an address the way a user does: map dialog, search, search result, then confirm.
     */
    private fun pickOnMap(signup: Signup, field: View, lat: Double, found: Address) {
        // Set before the tap, because the map geocodes its centre once the search result moves it.
        GeocoderShadow.found = listOf(found)
        field.performClick()
        later(0)
        // The map dialog is told apart from other dialogs by its tvLocation view.
        val map = ShadowDialog.getShownDialogs().last { it.isShowing && it.findViewById<View>(R.id.tvLocation) != null }
        map.findViewById<View>(R.id.tvSearchLocation).performClick()
        // Answers the search's activity result with the address line and coordinates; the
        // longitude is fixed at -1.54.
        shadowOf(signup).receiveResult(shadowOf(signup).nextStartedActivityForResult.intent, Activity.RESULT_OK,
            Intent().putExtra(Autocomplete.EXTRA_ADDRESS, found.getAddressLine(0)).putExtra(Autocomplete.EXTRA_LAT, lat).putExtra(Autocomplete.EXTRA_LNG, -1.54))
        // On Signup the map fragment sits in the activity's fragment manager, and the latest one
        // is used.
        val picker = signup.supportFragmentManager.fragments.filterIsInstance<MapDialogFragment>().last()
        // Waits until the picker holds the latitude as text, e.g. "53.79", before confirming.
        StandIn.waitFor { picker.latt == "$lat" }
        map.findViewById<View>(R.id.tvLocation).performClick()
    }

    private fun address(number: String, street: String, postcode: String) = Address(Locale.ENGLISH).apply {
        setAddressLine(0, "$number, $street, Leeds"); featureName = number; subAdminArea = "Leeds"; adminArea = "West Yorkshire"
        postalCode = postcode; countryName = "United Kingdom"
    }

    /**
     * Taps the view, then answers the picker it started with a small PNG file's URI.
     */
    private fun pickImage(signup: Signup, view: View) {
        view.performClick()
        // The view id in the file name gives each picker its own file.
        val file = File(app.cacheDir, "doc${view.id}.png")
        file.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(signup).receiveResult(shadowOf(signup).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
    }

    /**
     * Four events 20 ms apart, each 50 px right and 20 px down of the last, e.g. the second move
     * at (110, 60), so the pad holds a stroke rather than nothing.
     */
    private fun sign(pad: SignaturePad) {
        val t = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP).forEachIndexed { i, action ->
            pad.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, action, 10f + i * 50, 20f + i * 20, 0))
        }
    }

    @Test
    fun aNewVendorSignsUpWithTheAgreementAndWaitsForApproval() {
        // Everything is granted up front, so each tap goes straight to its picker; the last test
        // covers asking.
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val mobile = "7000000099"
        // getlogin with a number the server has not seen sends an OTP, after which EnterOtp leads
        // to Signup.
        StandIn.call("getlogin", null, "mobile_number" to mobile, "role" to "2")
        val toSignup = next(enterOtp(mobile, StandIn.sentOtp(backend, mobile)))
        assertEquals(Signup::class.java.name, toSignup.component!!.className)
        val controller = Robolectric.buildActivity(Signup::class.java, toSignup).setup()
        val signup = controller.get()
        val b = signup.mBinding
        assertEquals(mobile, b.mobileno.text.toString())
        assertEquals("Delivery radius must be in range of 1 to 20 miles", b.deliveryRadiusAlert.text.toString())
        // With every field empty, the name is the first one checked.
        b.signup.performClick()
        assertEquals(app.getString(R.string.valid_enter_name), Screens.alertText())

        b.vendorname.setText("Bea Stone")
        b.email.setText("bea@example.com")
        pickOnMap(signup, b.vendoraddress, 53.79, address("7", "Kirkgate", "LS2 7DJ"))
        assertEquals("7, Leeds, West Yorkshire, LS2 7DJ", b.vendoraddress.text.toString())
        b.storeimg.performClick()
        // The picker started by this tap is answered with result code 204 and no data.
        shadowOf(signup).receiveResult(shadowOf(signup).nextStartedActivityForResult.intent, 204, Intent()) // the cropper's error result is skipped
        pickImage(signup, b.storeimg)
        b.storename.setText("Bea's Bottles")
        b.vatno.setText("GB987654321")
        pickImage(signup, b.uploadlicence)
        pickImage(signup, b.utilitybill)
        pickOnMap(signup, b.storeaddress, 53.794, address("3", "Call Lane", "LS1 6DT"))
        b.tvStoreEmail.setText("bottles@example.com")
        b.tvStorePhone.setText("7000000098")
        // 25 is outside 1 to 20, so sign-up stops with the radius alert; 4 is accepted.
        b.edtRadius.setText("25")
        b.signup.performClick()
        assertEquals("Delivery radius must be in range of 1 to 20 miles", Screens.alertText())
        b.edtRadius.setText("4")
        b.edtTime.setText("30")
        b.signup.performClick()
        assertEquals(app.getString(R.string.valid_agreement), Screens.alertText())

        b.checkAggrement.performClick() // read, accept and sign the agreement
        val toAgreement = next(signup)
        assertEquals(RetailerAggrementActivity::class.java.name, toAgreement.component!!.className)
        val agreement = Robolectric.buildActivity(RetailerAggrementActivity::class.java, toAgreement).setup().get()
        // Accepting opens the signing dialog, where a position and a signature are given.
        agreement.mBinding.tvAccept.performClick()
        later(0)
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.edtPosition).setText("Owner")
        sign(dialog.findViewById(R.id.signaturePad))
        dialog.findViewById<View>(R.id.btnSubmit).performClick()
        // Submitting the signature closes the agreement screen.
        assertTrue(agreement.isFinishing)
        // Pausing and resuming Signup is what ticks its agreement box once the agreement is
        // signed.
        controller.pause().resume()
        assertTrue(b.checkAggrement.isChecked)

        b.signup.performClick()
        // A successful sign-up shows the approval notice, and confirming it goes to Login.
        Screens.confirm(app.getString(R.string.it_may_take_2_3_working_days_to_approve_your_account))
        assertEquals(Login::class.java.name, next(signup).component!!.className)
        val vendor = rows("users").first { it["mobile_number"].asString == mobile }
        assertEquals(3, vendor["vendor_status"].asInt)
        assertEquals("Bea Stone", vendor["full_name"].asString)
        assertEquals("Owner", vendor.getAsJsonObject("agreement")["position"].asString)
        val store = rows("stores").first { it["vendor_id"].asInt == vendor["id"].asInt }
        assertEquals("Bea's Bottles", store["store_name"].asString)
        // The store's postcode comes from the store address pick, not from the vendor's own
        // address.
        assertEquals("LS1 6DT", store["pincode"].asString)

        StandIn.call("getlogin", null, "mobile_number" to mobile, "role" to "2") // before approval: the waiting message, then Login
        // A vendor still waiting for approval gets the notice again after the OTP and returns to
        // Login.
        val again = enterOtp(mobile, StandIn.sentOtp(backend, mobile))
        Screens.confirm(app.getString(R.string.it_may_take_2_3_working_days_to_approve_your_account))
        assertEquals(Login::class.java.name, next(again).component!!.className)
    }

    @Test
    fun permissionsAskedOnATapLeadToWhatWasTapped() {
        val mobile = "7000000099"
        StandIn.call("getlogin", null, "mobile_number" to mobile, "role" to "2")
        val toSignup = next(enterOtp(mobile, StandIn.sentOtp(backend, mobile)))
        val all = arrayOf(Manifest.permission.INTERNET, Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // Grants everything and reports it; an IntArray of zeros is all PERMISSION_GRANTED.
        fun granted(signup: Signup) {
            shadowOf(app).grantPermissions(*all)
            signup.onRequestPermissionsResult(shadowOf(signup).lastRequestedPermission.requestCode, all, IntArray(all.size))
        }

        // the licence, tapped first: once granted, the picked image fills the licence
        var signup = Robolectric.buildActivity(Signup::class.java, toSignup).setup().get()
        // With nothing granted, the tap asks for permissions first; once granted, the licence
        // picker opens.
        signup.mBinding.uploadlicence.performClick()
        granted(signup)
        val file = File(app.cacheDir, "licence.png")
        file.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(signup).receiveResult(shadowOf(signup).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        // The picked image went to the licence field, saved as a .jpg path, while the store image
        // stays empty.
        assertTrue(signup.licenceimagepath.endsWith(".jpg"))
        assertEquals("", signup.storeimagepath)

        // the agreement box, ticked first: not ticked while asking, then the agreement opens
        while (shadowOf(signup).nextStartedActivity != null) Unit
        // Denied again, so the second Signup has to ask as well.
        shadowOf(app).denyPermissions(*all)
        signup = Robolectric.buildActivity(Signup::class.java, toSignup).setup().get()
        signup.mBinding.checkAggrement.performClick()
        // While permissions are being asked, the box stays unticked.
        assertFalse(signup.mBinding.checkAggrement.isChecked)
        granted(signup)
        assertEquals(RetailerAggrementActivity::class.java.name, next(signup).component!!.className)
        // Opening the agreement does not tick the box; signing it does, as the sign-up test shows.
        assertFalse(signup.mBinding.checkAggrement.isChecked)
    }
}
