package com.example.quickdrinkvendor.stores

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.location.Address
import android.location.Geocoder
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import com.example.quickdrinkvendor.R
import com.example.quickdrinkvendor.StandIn
import com.example.quickdrinkvendor.databinding.AllstoresadapterlayoutBinding
import com.example.quickdrinkvendor.dialog.ChooseStore_Dialog
import com.example.quickdrinkvendor.dialog.MapDialogFragment
import com.example.quickdrinkvendor.fragments.CreateNewstore
import com.example.quickdrinkvendor.fragments.Mystores
import com.example.quickdrinkvendor.interface_.*
import com.google.android.libraries.places.widget.Autocomplete
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import stubs.backend.VendorBackend
import java.io.File
import java.util.Locale

/** Plays MainActivity's part for the stores screens: hosts a fragment and records the listener calls. */
class Host : AppCompatActivity(), Managebackbutton, Handlenoticount, Handelceatestore, UpdateStoreStatus, Errorhandling,
    UpdateStoreDetails, DefaultStore {
    val calls = ArrayList<String>()
    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply { id = R.id.map })
    }
    fun show(fragment: Fragment) = supportFragmentManager.beginTransaction().replace(R.id.map, fragment).commitNow()
    override fun managebackbtn(showbackbtn: Boolean, title: String) {}
    override fun getnoticount(count: Int) {}
    override fun handelcreatestore(storeid: Int, fragmentname: String, radius: String, time: String) { calls += "create $storeid $fragmentname $radius $time" }
    override fun updateStatus(actionstatus: Int) { calls += "status $actionstatus" }
    override fun manageerror(actionstatus: Int) { calls += "error $actionstatus" }
    override fun getUpdateStoreDetails(bundle_: Bundle) { calls += "details" }
    override fun getDefaultStore(store_address: String, store_id: Int, storestatus: Int, fargmenttitle: String, active_drivers: Int) {
        calls += "default $store_address $store_id $storestatus $fargmenttitle $active_drivers"
    }
}

/** Android's geocoder, answering with the address a test sets (Robolectric's own answers per instance). */
@Implements(Geocoder::class)
class GeocoderShadow {
    companion object { var found = listOf<Address>() }
    @Implementation protected fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int) = found
}

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "xlarge-land", shadows = [GeocoderShadow::class])
class StoresTest {
    lateinit var backend: VendorBackend
    lateinit var token: String
    lateinit var host: Host

    @Before fun setUp() {
        backend = StandIn.start()
        token = StandIn.signIn(RuntimeEnvironment.getApplication())
        host = Robolectric.buildActivity(Host::class.java).setup().get()
    }

    @After fun tearDown() = backend.stop()

    fun store(id: Int): JsonObject? = backend.db.getAsJsonArray("stores").map { it.asJsonObject }.firstOrNull { it["id"].asInt == id }

    fun myStores(rows: Int): Mystores {
        val f = Mystores(host, host, host, host, host)
        host.show(f)
        StandIn.waitFor { f.storeList.size == rows && f.mBinding.recyclerview.childCount == rows }
        return f
    }

    fun row(f: Mystores, i: Int) = DataBindingUtil.getBinding<AllstoresadapterlayoutBinding>(f.mBinding.recyclerview.getChildAt(i))!!

    fun alert(): AlertDialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
    fun alertShows(text: String) = ShadowAlertDialog.getLatestAlertDialog()?.let { shadowOf(it).message.toString() == text } == true
    fun shown(id: Int): Dialog? = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(id) != null }

    @Test fun listsMyStoresWithTheirStatus() {
        val f = myStores(2)
        assertEquals("Ava's Corner Shop", row(f, 0).tvStoreName.text.toString())
        assertEquals("4, Park Row", row(f, 0).tvStoreAddress.text.toString())
        assertEquals("Open", row(f, 0).tvStoreStatus.text.toString())
        assertEquals("Closed", row(f, 1).tvStoreStatus.text.toString())
        // one store is closed, so the open-all switch is off; the delivery limits are kept for the store form
        assertEquals(false, f.mBinding.switchStore.isChecked)
        assertEquals(View.VISIBLE, f.mBinding.layOpenStores.visibility)
        assertEquals(1, f.storeList[0].active_drivers)
    }

    @Test fun opensAllStoresWithTheSwitch() {
        val f = myStores(2)
        f.mBinding.switchStore.performClick()
        StandIn.waitFor { "status 1" in host.calls }
        assertEquals(1, store(1)!!["status"].asInt)
        assertEquals(1, store(2)!!["status"].asInt)
    }

    @Test fun showsStoreDetailsWithItsManagers() {
        val f = myStores(2)
        row(f, 0).ivview.performClick()
        StandIn.waitFor { shown(R.id.tvStorePphone)?.findViewById<TextView>(R.id.tvStoreName)?.text?.isNotEmpty() == true }
        val d = shown(R.id.tvStorePphone)!!
        assertEquals("Ava's Corner Shop", d.findViewById<TextView>(R.id.tvStoreName).text.toString())
        assertEquals("+44 7000000011", d.findViewById<TextView>(R.id.tvStorePphone).text.toString())
        assertEquals("4, Park Row", d.findViewById<TextView>(R.id.tvStoreAddress).text.toString())
        val managers = d.findViewById<RecyclerView>(R.id.recyclerview)
        StandIn.waitFor { managers.childCount == 1 }
        assertEquals("Max Ortiz", managers.getChildAt(0).findViewById<TextView>(R.id.tvManagerName).text.toString())
    }

    @Test fun createsAStoreWithMapSearchPhotoAndManager() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION)
        val found = Address(Locale.ENGLISH).apply {
            setAddressLine(0, "7, Boar Lane, Leeds"); featureName = "7"; subLocality = "City Centre"
            subAdminArea = "Leeds"; adminArea = "West Yorkshire"; postalCode = "LS1 6EN"; countryName = "United Kingdom"
        }
        GeocoderShadow.found = listOf(found)
        val list = myStores(2)
        list.mBinding.createnewstore.performClick()
        assertEquals("create 0 Create new store  ", host.calls.last())
        val f = CreateNewstore(host, host, host, 0, 0, host, host, "", "")
        host.show(f)
        val b = f.mBinding
        assertEquals("1", b.edtRadius.text.toString()) // the minimum kept by My stores
        b.storename.setText("Ava's Market"); b.mobileno.setText("7000000013"); b.email.setText("market@example.com"); b.vatno.setText("GB123456789")
        // the address: search on the map, the map's centre geocoded, then confirmed
        b.storeaddress.performClick()
        StandIn.waitFor { shown(R.id.tvLocation) != null }
        val map = shown(R.id.tvLocation)!!
        map.findViewById<View>(R.id.tvSearchLocation).performClick()
        val search = shadowOf(host).nextStartedActivityForResult.intent
        shadowOf(host).receiveResult(search, Activity.RESULT_OK, Intent().putExtra(Autocomplete.EXTRA_ADDRESS, "Boar Lane")
            .putExtra(Autocomplete.EXTRA_LAT, 53.7958).putExtra(Autocomplete.EXTRA_LNG, -1.5445))
        val picker = f.childFragmentManager.fragments.filterIsInstance<MapDialogFragment>().single()
        StandIn.waitFor { picker.latt == "53.7958" }
        assertEquals("7, City Centre, Leeds, West Yorkshire, LS1 6EN", map.findViewById<TextView>(R.id.city).text.toString())
        map.findViewById<View>(R.id.tvLocation).performClick()
        assertEquals("LS1 6EN", b.storepostcode.text.toString())
        // the store photo through the cropper stand-in
        val photo = File(app.cacheDir, "shop.png")
        photo.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        b.storeimg.performClick()
        shadowOf(host).receiveResult(shadowOf(host).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        assertTrue(f.storeimagepath.endsWith(".jpg"))
        b.yeschkbox.performClick()
        assertEquals(View.VISIBLE, b.managerlayout.visibility)
        b.managername.setText("Jo Fry"); b.managerno.setText("7000000077"); b.managerEmail.setText("jo@example.com")
        b.submit.performClick()
        StandIn.waitFor { alertShows("Store created successfully") }
        alert().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        StandIn.waitFor { host.calls.last() == "error 200" }
        val st = store(3)!!
        assertEquals("Ava's Market", st["store_name"].asString)
        assertEquals("53.7958", st["store_latitude"].asString)
        assertEquals("Leeds", st["city"].asString)
        assertEquals("7000000013", st["mobile_number"].asString)
        assertTrue(st["store_image"].asString.startsWith("http"))
        val manager = backend.db.getAsJsonArray("users").map { it.asJsonObject }.first { it["id"].asInt == st["manager_ids"].asJsonArray[0].asInt }
        assertEquals("Jo Fry", manager["full_name"].asString)
    }

    @Test fun refusesAStoreWithAnEmptyRequiredField() {
        val f = CreateNewstore(host, host, host, 0, 0, host, host, "5", "30")
        host.show(f)
        f.mBinding.mobileno.setText("7000000013"); f.mBinding.vatno.setText("GB1"); f.mBinding.edtShop.setText("7")
        f.mBinding.submit.performClick()
        assertTrue(alertShows("Please enter the store name."))
        assertEquals(2, backend.db.getAsJsonArray("stores").size())
    }

    @Test fun editsAStoreAfterTheOtpCheck() {
        val list = myStores(2)
        row(list, 0).ivEdit.performClick()
        assertEquals("create 1 Edit store 5 30", host.calls.last())
        val f = CreateNewstore(host, host, host, 1, 1, host, host, "5", "30")
        host.show(f)
        StandIn.waitFor { f.mBinding.storename.text.toString() == "Ava's Corner Shop" }
        f.mBinding.mobileno.setText("7000000099")
        f.mBinding.submit.performClick()
        StandIn.waitFor { shown(R.id.et4) != null }
        assertEquals("details", host.calls.last())
        val otp = StandIn.sentOtp(backend, StandIn.vendorMobile, "editOtps")
        val d = shown(R.id.et4)!!
        listOf(R.id.et1, R.id.et2, R.id.et3, R.id.et4).forEachIndexed { i, id -> d.findViewById<EditText>(id).setText(otp.substring(i, i + 1)) }
        d.findViewById<View>(R.id.submit).performClick()
        StandIn.waitFor { alertShows("Store updated") }
        alert().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        StandIn.waitFor { host.calls.last() == "error 200" }
        assertEquals("7000000099", store(1)!!["mobile_number"].asString)
    }

    @Test fun deletesAStoreAfterConfirmation() {
        StandIn.call("addStore", token, "store_name" to "Pop-up", "delivery_radius" to "2", "delivery_time" to "20")
        val f = myStores(3)
        row(f, 2).ivDelete.performClick()
        val confirm = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        StandIn.waitFor { store(3) == null && f.storeList.size == 2 }
        assertEquals(listOf("Ava's Corner Shop", "Ava's Riverside"), f.storeList.map { it.storeName })
    }

    @Test fun sharesTheManagerPasscode() {
        StandIn.call("addPasscode", token, "store_id" to "1", "passcode" to "4321")
        val f = myStores(2)
        assertEquals(View.VISIBLE, row(f, 0).laySharePasscode.visibility)
        assertEquals(View.GONE, row(f, 1).laySharePasscode.visibility)
        row(f, 0).laySharePasscode.performClick()
        StandIn.waitFor { alertShows("Passcode shared with Max Ortiz") }
        val note = backend.db.getAsJsonArray("notifications").map { it.asJsonObject }.last()
        assertEquals(2, note["user_id"].asInt)
        assertTrue(note["message"].asString.endsWith("is 4321"))
    }

    @Test fun choosesTheDefaultStore() {
        val chooser = ChooseStore_Dialog(host, host)
        chooser.showdialog("My stores")
        StandIn.waitFor { chooser.recyclerView.childCount == 2 }
        chooser.recyclerView.getChildAt(1).findViewById<View>(R.id.layStore).performClick()
        StandIn.waitFor { host.calls.isNotEmpty() }
        assertEquals("default Ava's Riverside 2 2 My stores 1", host.calls.last())
        assertEquals(1, store(2)!!["is_default"].asInt)
        assertEquals(0, store(1)!!["is_default"].asInt)
        assertTrue(!chooser.dialog.isShowing)
    }
}
