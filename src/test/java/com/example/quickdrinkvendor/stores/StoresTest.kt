/*
 * Robolectric tests of the My stores screen inside MainActivity: the list and its statuses, the
 * switch that opens or closes every store, a failed switch being undone, store details, the create
 * form with map, photo and manager, a required-field check, edits behind an OTP, the permission
 * flow for a proof, delete refused while orders are running, passcode sharing, and the map's own
 * location request. GeocoderShadow replaces Android's Geocoder lookup with the list a test sets
 * and records which thread asked. Every test opens MainActivity on a fresh backend in @Before,
 * reaches My stores through myStores, and waits through listed and form until the fragment, its
 * data and its laid-out rows agree. Results are checked in backend.db rows, which some tests also
 * change first to set up their case.
 */
package com.example.quickdrinkvendor.stores

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.location.Address
import android.location.Geocoder
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.example.quickdrinkvendor.Activities.MainActivity
import com.example.quickdrinkvendor.R
import com.example.quickdrinkvendor.StandIn
import com.example.quickdrinkvendor.databinding.AllstoresadapterlayoutBinding
import com.example.quickdrinkvendor.dialog.MapDialogFragment
import com.example.quickdrinkvendor.fragments.CreateNewstore
import com.example.quickdrinkvendor.fragments.Mystores
import com.example.quickdrinkvendor.shell.Screens
import com.example.quickdrinkvendor.utils.MyConstant
import com.example.quickdrinkvendor.utils.SharedPreferenceHelper
import com.google.android.libraries.places.widget.Autocomplete
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import stubs.backend.VendorBackend
import java.io.File
import java.util.Locale

/** Android's geocoder, answering with the address a test sets (Robolectric's own answers per instance). */
@Implements(Geocoder::class)
class GeocoderShadow {
    /**
     * Kept in the companion so every Geocoder instance gives the same answer; thread holds the
     * thread of the latest lookup.
     */
    companion object { var found = listOf<Address>(); var thread: Thread? = null }
    /**
     * Ignores the coordinates and maxResults and returns found unchanged, recording the calling
     * thread first.
     */
    @Implementation protected fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int) = found.also { thread = Thread.currentThread() }
}

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "xlarge-land", shadows = [GeocoderShadow::class])
class StoresTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var backend: VendorBackend
    private lateinit var main: MainActivity

    @Before fun start() {
        backend = StandIn.start()
        main = StandIn.openMain(backend)
    }

    @After fun stop() = StandIn.stop(backend)

    /**
     * Returns the backend's own row, or null once the store is gone, as after a delete.
     */
    private fun store(id: Int): JsonObject? = backend.db.getAsJsonArray("stores").map { it.asJsonObject }.firstOrNull { it["id"].asInt == id }
    private fun title() = main.mBinding.toolbar.title.text.toString()
    private fun screen(): Fragment? = main.supportFragmentManager.findFragmentById(R.id.frameLayout)
    /**
     * A dialog is found by a view it holds; the latest showing one wins.
     */
    private fun shown(id: Int): Dialog? = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(id) != null }
    /**
     * Measures and lays out the list at 1200 by 2000, so the RecyclerView creates its child rows.
     */
    private fun laidOut(list: RecyclerView) = list.apply { measure(0, 0); layout(0, 0, 1200, 2000) }

    /** My stores as the app opens it: side menu Account, then the option My stores. */
    private fun myStores(rows: Int): Mystores {
        main.mBinding.sidemenu.account.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        main.findViewById<View>(R.id.my_stores).performClick()
        return listed(rows, R.id.accframeLayout)
    }

    /** The My stores screen in this container once it lists this many rows. */
    private fun listed(rows: Int, container: Int = R.id.frameLayout): Mystores {
        var f: Mystores? = null
        StandIn.waitFor {
            f = main.supportFragmentManager.findFragmentById(container) as? Mystores
            f?.view != null && f!!.storeList.size == rows && laidOut(f!!.mBinding.recyclerview).childCount == rows
        }
        assertEquals(app.getString(R.string.my_stores), title())
        return f!!
    }

    /**
     * The data binding of the i-th row view; the !! fails if that row has no binding.
     */
    private fun row(f: Mystores, i: Int) = DataBindingUtil.getBinding<AllstoresadapterlayoutBinding>(f.mBinding.recyclerview.getChildAt(i))!!

    /** The store form as My stores opens it (create, or a row's edit). */
    private fun form(tap: View, title: Int): CreateNewstore {
        tap.performClick()
        StandIn.waitFor { screen() is CreateNewstore && screen()!!.view != null }
        assertEquals(app.getString(title), title())
        return screen() as CreateNewstore
    }

    @Test fun listsMyStoresWithTheirStatus() {
        val f = myStores(2)
        assertEquals("Ava's Corner Shop", row(f, 0).tvStoreName.text.toString())
        assertEquals("4, Park Row", row(f, 0).tvStoreAddress.text.toString())
        assertEquals("Open", row(f, 0).tvStoreStatus.text.toString())
        assertEquals("Closed", row(f, 1).tvStoreStatus.text.toString())
        // Off, because not every store is open.
        assertEquals(false, f.mBinding.switchStore.isChecked) // one store is closed
        assertEquals(View.VISIBLE, f.mBinding.layOpenStores.visibility)
    }

    @Test fun opensAndClosesAllStoresWithTheSwitch() {
        // Turning the switch on sets both stores' status to 1.
        myStores(2).mBinding.switchStore.performClick()
        StandIn.waitFor { store(1)!!["status"].asInt == 1 && store(2)!!["status"].asInt == 1 }
        // MainActivity sends the default store's status too and reloads My stores: the reloaded list shows both open
        StandIn.waitFor { listed(2).let { it.mBinding.switchStore.isChecked && row(it, 1).tvStoreStatus.text.toString() == "Open" } }
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) } // no reload is left on its way
        // Looked up again after the reloads, since the earlier fragment may have been replaced.
        val f = listed(2)
        f.mBinding.switchStore.performClick()
        // Turning it off sets both stores back to 2, and the toolbar's checkbox follows the
        // default store.
        StandIn.waitFor { store(1)!!["status"].asInt == 2 && store(2)!!["status"].asInt == 2 }
        StandIn.waitFor { !main.mBinding.toolbar.storechkbox.isChecked }
        StandIn.waitFor { row(listed(2), 0).tvStoreStatus.text.toString() == "Closed" }
    }

    @Test fun theSwitchStillSendsAfterAnAcceptedChange() {
        store(1)!!.addProperty("status", 0) // the default store awaits approval: only the other one opens and closes
        val f = myStores(2)
        f.mBinding.switchStore.performClick()
        // Store 2 opens while store 1 is refused with an alert.
        StandIn.waitFor { store(2)!!["status"].asInt == 1 && Screens.alertText() == "This store can't be opened or closed yet" }
        // The refusal neither removes the screen nor unchecks the switch, so the next tap can
        // close store 2.
        assertTrue(f.isAdded && f.mBinding.switchStore.isChecked)
        f.mBinding.switchStore.performClick()
        StandIn.waitFor { store(2)!!["status"].asInt == 2 }
    }

    /**
     * Counts the dialogs Robolectric has recorded with the network-error message.
     */
    private fun errors() = ShadowDialog.getShownDialogs().count { it.findViewById<TextView>(android.R.id.message)?.text?.toString() == app.getString(R.string.networkerror) }

    @Test fun aFailedSwitchChangeIsUndoneAndALateReplyIsHarmless() {
        val f = myStores(2)
        val api = MyConstant.base_Url
        // The broken address is set only around the tap, so only that request fails, e.g. a path
        // with "/api/" becomes "/down/"; the next calls use the real one again.
        MyConstant.base_Url = api.replace("/api/", "/down/") // the server answers with an error
        f.mBinding.switchStore.performClick()
        MyConstant.base_Url = api
        StandIn.waitFor { errors() == 1 }
        // The failed change is undone: the switch is off again, and store 2 stays at 2.
        assertFalse(f.mBinding.switchStore.isChecked)
        assertEquals(2, store(2)!!["status"].asInt)
        // it sends again, and the user goes back to Account before that reply comes
        MyConstant.base_Url = api.replace("/api/", "/down/")
        f.mBinding.switchStore.performClick()
        MyConstant.base_Url = api
        // The user leaves before the second failure comes back.
        main.mBinding.toolbar.back.performClick()
        main.supportFragmentManager.executePendingTransactions()
        assertFalse(f.isAdded)
        // The late failure still shows its error alert while Account stays on top.
        StandIn.waitFor { errors() == 2 }
        assertEquals(app.getString(R.string.account), title())
    }

    @Test fun showsStoreDetailsWithItsManagers() {
        // The view icon of row 0 opens a details dialog, recognised by its tvStorePphone view; the
        // wait lasts until the name is filled in.
        row(myStores(2), 0).ivview.performClick()
        StandIn.waitFor { shown(R.id.tvStorePphone)?.findViewById<TextView>(R.id.tvStoreName)?.text?.isNotEmpty() == true }
        val d = shown(R.id.tvStorePphone)!!
        assertEquals("Ava's Corner Shop", d.findViewById<TextView>(R.id.tvStoreName).text.toString())
        // The store phone is shown with the +44 prefix.
        assertEquals("+44 7000000011", d.findViewById<TextView>(R.id.tvStorePphone).text.toString())
        assertEquals("4, Park Row", d.findViewById<TextView>(R.id.tvStoreAddress).text.toString())
        val managers = d.findViewById<RecyclerView>(R.id.recyclerview)
        StandIn.waitFor { laidOut(managers).childCount == 1 }
        assertEquals("Max Ortiz", managers.getChildAt(0).findViewById<TextView>(R.id.tvManagerName).text.toString())
    }

    @Test fun createsAStoreWithMapSearchPhotoAndManager() {
        // Location is granted too, so the map does not ask; the last test covers asking.
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION)
        GeocoderShadow.found = listOf(Address(Locale.ENGLISH).apply {
            setAddressLine(0, "7, Boar Lane, Leeds"); featureName = "7"; subLocality = "City Centre"
            subAdminArea = "Leeds"; adminArea = "West Yorkshire"; postalCode = "LS1 6EN"; countryName = "United Kingdom"
        })
        val f = form(myStores(2).mBinding.createnewstore, R.string.createnewstore)
        val b = f.mBinding
        assertEquals("1", b.edtRadius.text.toString()) // the minimum My stores kept
        b.storename.setText("Ava's Market"); b.mobileno.setText("7000000013"); b.email.setText("market@example.com"); b.vatno.setText("GB123456789")
        // the address: search on the map, the map's centre geocoded, then confirmed
        b.storeaddress.performClick()
        StandIn.waitFor { shown(R.id.tvLocation) != null }
        val map = shown(R.id.tvLocation)!!
        map.findViewById<View>(R.id.tvSearchLocation).performClick()
        shadowOf(main).receiveResult(shadowOf(main).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent()
            .putExtra(Autocomplete.EXTRA_ADDRESS, "Boar Lane").putExtra(Autocomplete.EXTRA_LAT, 53.7958).putExtra(Autocomplete.EXTRA_LNG, -1.5445))
        // On this form the map fragment sits in the form's child fragment manager, and only one is
        // there.
        val picker = f.childFragmentManager.fragments.filterIsInstance<MapDialogFragment>().single()
        StandIn.waitFor { picker.latt == "53.7958" }
        // The city text is built from the geocoded centre (number, area, city, region and
        // postcode), not from the searched "Boar Lane".
        assertEquals("7, City Centre, Leeds, West Yorkshire, LS1 6EN", map.findViewById<TextView>(R.id.city).text.toString())
        map.findViewById<View>(R.id.tvLocation).performClick()
        // Confirming the map fills the postcode field.
        assertEquals("LS1 6EN", b.storepostcode.text.toString())
        // the store photo through the cropper stand-in
        val photo = File(app.cacheDir, "shop.png")
        photo.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        b.storeimg.performClick()
        // With permissions granted, the tap goes straight to the picker; the result is saved under
        // a .jpg path.
        shadowOf(main).receiveResult(shadowOf(main).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        assertTrue(f.storeimagepath.endsWith(".jpg"))
        b.yeschkbox.performClick()
        // Ticking yeschkbox shows the manager fields.
        assertEquals(View.VISIBLE, b.managerlayout.visibility)
        b.managername.setText("Jo Fry"); b.managerno.setText("7000000077"); b.managerEmail.setText("jo@example.com")
        b.submit.performClick()
        Screens.confirm("Store created successfully")
        // The new store is third in the list, at index 2.
        assertEquals("Ava's Market", listed(3).storeList[2].storeName)
        val st = store(3)!!
        assertEquals("53.7958", st["store_latitude"].asString)
        assertEquals("Leeds", st["city"].asString)
        assertEquals("7000000013", st["mobile_number"].asString)
        // The server keeps the uploaded photo as a link starting with http.
        assertTrue(st["store_image"].asString.startsWith("http"))
        // The manager is created as a user whose id is the store's first manager_ids entry.
        val manager = backend.db.getAsJsonArray("users").map { it.asJsonObject }.first { it["id"].asInt == st["manager_ids"].asJsonArray[0].asInt }
        assertEquals("Jo Fry", manager["full_name"].asString)
    }

    @Test fun refusesAStoreWithAnEmptyRequiredField() {
        val b = form(myStores(2).mBinding.createnewstore, R.string.createnewstore).mBinding
        // Every required field is filled except the name, so the name's alert shows and no store
        // is added.
        b.mobileno.setText("7000000013"); b.vatno.setText("GB1"); b.edtShop.setText("7")
        b.submit.performClick()
        assertEquals("Please enter the store name.", Screens.alertText())
        assertEquals(2, backend.db.getAsJsonArray("stores").size())
    }

    /** Types the code the stand-in sent for the edit into the OTP dialog, and confirms the update. */
    private fun typeTheEditOtp() {
        StandIn.waitFor { shown(R.id.et4) != null }
        // The code is taken from the backend's editOtps list, not from the sign-in codes.
        val otp = StandIn.sentOtp(backend, StandIn.vendorMobile, "editOtps")
        val d = shown(R.id.et4)!!
        // One character per box, so the code needs at least four characters.
        listOf(R.id.et1, R.id.et2, R.id.et3, R.id.et4).forEachIndexed { i, id -> d.findViewById<EditText>(id).setText(otp.substring(i, i + 1)) }
        d.findViewById<View>(R.id.submit).performClick()
        Screens.confirm("Store updated")
    }

    @Test fun editsAStoreAfterTheOtpCheck() {
        val b = form(row(myStores(2), 0).ivEdit, R.string.editstore).mBinding
        // The edit form fills in from the server; typing before that would be overwritten.
        StandIn.waitFor { b.storename.text.toString() == "Ava's Corner Shop" }
        b.storename.setText("Ava's Corner"); b.mobileno.setText("7000000099")
        b.submit.performClick()
        typeTheEditOtp()
        assertEquals("Ava's Corner", listed(2).storeList[0].storeName)
        // The edited store is the default one, so the toolbar header shows the new name.
        assertEquals("Ava's Corner (1 ${app.getString(R.string.driver)})", main.mBinding.toolbar.tvStoreAddress.text.toString())
        assertEquals("7000000099", store(1)!!["mobile_number"].asString)
        assertEquals("[2]", store(1)!!["manager_ids"].toString()) // the edit sends no manager, so the store keeps its own
    }

    @Test fun editsAStoreThatHasNoCoordinatesOrCountry() {
        // Removes the coordinates and country from store 2, so the form opens without them.
        store(2)!!.run { remove("store_latitude"); remove("store_longitude"); remove("country") }
        val f = form(row(myStores(2), 1).ivEdit, R.string.editstore)
        // In edit mode the VAT field is disabled, and the wait lasts until both that and the name
        // are set.
        StandIn.waitFor { f.mBinding.storename.text.toString() == "Ava's Riverside" && !f.mBinding.vatno.isEnabled }
        f.mBinding.submit.performClick()
        typeTheEditOtp()
        // The country is sent as an empty string rather than left out.
        assertEquals("", store(2)!!["country"].asString)
    }

    @Test fun aProofPickedOnceThePermissionsAreGranted() {
        val f = form(myStores(2).mBinding.createnewstore, R.string.createnewstore)
        f.mBinding.utilitybill.performClick()
        val asked = shadowOf(main).nextStartedActivityForResult.intent // the system's permission screen: all granted
        val names = asked.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")!!
        shadowOf(app).grantPermissions(*names)
        // Answers the permission request with every requested name granted.
        shadowOf(main).receiveResult(asked, Activity.RESULT_OK, Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", IntArray(names.size) { PackageManager.PERMISSION_GRANTED }))
        val bill = File(app.cacheDir, "bill.png")
        bill.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // Once granted, the bill's picker opens; its file lands in the utility path only, and the
        // store image stays empty.
        shadowOf(main).receiveResult(shadowOf(main).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(bill)))
        assertTrue(f.utilityimagepath.endsWith(".jpg"))
        assertEquals("", f.storeimagepath)
        f.mBinding.storeimg.performClick()
        // A 204 result from the cropper leaves the store image path empty.
        shadowOf(main).receiveResult(shadowOf(main).nextStartedActivityForResult.intent, 204, Intent()) // the cropper's error result
        assertEquals("", f.storeimagepath)
    }

    @Test fun deletesAStoreOnceItsOrdersAreDone() {
        val f = myStores(2)
        row(f, 0).ivDelete.performClick()
        Screens.confirm(app.getString(R.string.store_delete_confirmation))
        // Store 1 cannot be deleted while it has orders in progress.
        StandIn.waitFor { Screens.alertText() == "This store has orders in progress" }
        // the customers' orders of the default store are delivered
        backend.db.getAsJsonArray("orders").map { it.asJsonObject }.filter { it["store_id"].asInt == 1 }.forEach { it.addProperty("status", "delivered") }
        row(f, 0).ivDelete.performClick()
        Screens.confirm(app.getString(R.string.store_delete_confirmation))
        // After the delete, one store is left and store 2 becomes the stored default.
        StandIn.waitFor { f.storeList.size == 1 && SharedPreferenceHelper.get(MyConstant.store_id) == "2" }
        assertEquals(null, store(1))
        assertEquals("Ava's Riverside", f.storeList[0].storeName)
        assertEquals(app.getString(R.string.my_stores), title())
        // The toolbar header moves to the new default store.
        StandIn.waitFor { main.mBinding.toolbar.tvStoreAddress.text.startsWith("Ava's Riverside") }
    }

    @Test fun sharesTheManagerPasscode() {
        // Only store 1 gets a passcode, so only its row offers sharing.
        StandIn.call("addPasscode", SharedPreferenceHelper.get(MyConstant.token), "store_id" to "1", "passcode" to "4321")
        val f = myStores(2)
        assertEquals(View.VISIBLE, row(f, 0).laySharePasscode.visibility)
        assertEquals(View.GONE, row(f, 1).laySharePasscode.visibility)
        row(f, 0).laySharePasscode.performClick()
        StandIn.waitFor { Screens.alertText() == "Passcode shared with Max Ortiz" }
        // Sharing adds a notification for user 2, the manager, ending with the passcode.
        val note = backend.db.getAsJsonArray("notifications").map { it.asJsonObject }.last()
        assertEquals(2, note["user_id"].asInt)
        assertTrue(note["message"].asString.endsWith("is 4321"))
    }

    @Test fun theMapAsksForLocationItselfAndFindsTheDevice() {
        // Location is left out, so the map has to ask for it itself.
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val location = shadowOf(app.getSystemService(android.location.LocationManager::class.java))
        // Both providers are off, so the map has to ask the system to turn location on.
        location.setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, false)
        location.setProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER, false)
        GeocoderShadow.found = listOf(Address(Locale.ENGLISH).apply {
            setAddressLine(0, "2, Briggate, Leeds"); featureName = "2"; subAdminArea = "Leeds"; adminArea = "West Yorkshire"; postalCode = "LS1 6HD"
        })
        val f = form(myStores(2).mBinding.createnewstore, R.string.createnewstore)
        f.mBinding.storeaddress.performClick()
        StandIn.waitFor { shown(R.id.tvLocation) != null }
        val picker = f.childFragmentManager.fragments.filterIsInstance<MapDialogFragment>().single()
        // the map asks for the location permission, and once it is granted shows my location
        StandIn.waitFor { shadowOf(main).lastRequestedPermission != null }
        val asked = shadowOf(main).lastRequestedPermission
        // The map asks for fine location alone.
        assertEquals(listOf(Manifest.permission.ACCESS_FINE_LOCATION), asked.requestedPermissions.toList())
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(android.content.pm.PackageManager.PERMISSION_GRANTED))
        // Once granted, the map's my-location layer is on.
        assertTrue(picker.mMap!!.isMyLocationEnabled)
        // location is off: the system's dialog turns it on, and the map goes to where the device is
        StandIn.waitFor { shadowOf(main).lastIntentSenderRequest != null }
        val settings = shadowOf(main).lastIntentSenderRequest
        // GPS is switched on and a fix is set before the settings result arrives, so the map finds
        // it at once.
        location.setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true)
        location.simulateLocation(android.location.Location(android.location.LocationManager.GPS_PROVIDER).apply { latitude = 53.7984; longitude = -1.5425; time = 1 })
        shadowOf(main).callOnActivityResult(settings.requestCode, Activity.RESULT_OK, Intent())
        // The map moves to the device's fix and geocodes it into the city text.
        StandIn.waitFor { picker.latt == "53.7984" }
        assertEquals("2, Leeds, West Yorkshire, LS1 6HD", shown(R.id.tvLocation)!!.findViewById<TextView>(R.id.city).text.toString())
        assertTrue(GeocoderShadow.thread != Looper.getMainLooper().thread) // the lookup leaves the screen free
    }
}
