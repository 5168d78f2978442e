package com.example.quickdrinkvendor.orders

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.example.quickdrinkvendor.StandIn
import com.example.quickdrinkvendor.fragments.Driverfragment
import com.example.quickdrinkvendor.interface_.DefaultStore
import com.example.quickdrinkvendor.interface_.Handlenoticount
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import stubs.backend.VendorBackend

/** The drivers screen against the backend stand-in: list with availability, add, delete, availability. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "xlarge-land")
class DriversTest : Handlenoticount, DefaultStore {
    private lateinit var backend: VendorBackend
    private lateinit var screen: Driverfragment
    private var activeDrivers: Int? = null

    override fun getnoticount(count: Int) {}
    override fun getDefaultStore(store_address: String, store_id: Int, storestatus: Int, fargmenttitle: String, active_drivers: Int) {
        activeDrivers = active_drivers
    }

    @Before
    fun setUp() {
        backend = StandIn.start()
        val activity = Robolectric.buildActivity(OrdersTest.Host::class.java).setup().get()
        StandIn.signIn(activity)
        screen = Driverfragment(activity, this, this)
        activity.supportFragmentManager.beginTransaction().replace(android.R.id.content, screen).commitNow()
        // The vendor's drivers: Sam available at store 1, Lee not.
        StandIn.waitFor { screen.driverslist.size == 2 }
    }

    @After
    fun tearDown() = backend.stop()

    private fun driver(name: String): JsonObject? =
        backend.db.getAsJsonArray("drivers").map { it.asJsonObject }.firstOrNull { it["name"].asString == name }

    private fun row(name: String) = screen.mBinding.driversRecyclerview.let { list ->
        val at = screen.driverslist.indexOfFirst { it.name == name }
        StandIn.waitFor { list.findViewHolderForAdapterPosition(at) != null }
        list.findViewHolderForAdapterPosition(at) as com.example.quickdrinkvendor.Adapters.Driverlistadapter.Holder
    }

    @Test
    fun switchingAvailabilityChangesItAtTheStoreAndTheDriverCount() {
        assertEquals(1, activeDrivers)
        assertFalse(row("Lee Park").mDriverlistlayoutBinding.availability.isChecked)
        row("Lee Park").mDriverlistlayoutBinding.availability.performClick()
        StandIn.waitFor { activeDrivers == 2 }
        assertEquals(1, driver("Lee Park")!!.getAsJsonObject("availability")["1"].asInt)
        assertTrue(row("Lee Park").mDriverlistlayoutBinding.availability.isChecked)
    }

    @Test
    fun addingADriverChecksTheFormFirst() {
        screen.mBinding.addname.setText("Ana Cole")
        screen.mBinding.addmobile.setText("7100000009")
        screen.mBinding.addemail.setText("ana@")
        screen.mBinding.adddriver.performClick()
        assertEquals("Please enter a valid email address.", org.robolectric.Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)
        assertEquals(null, driver("Ana Cole"))

        screen.mBinding.addemail.setText("ana@example.com")
        screen.mBinding.adddriver.performClick()
        StandIn.waitFor { screen.driverslist.any { it.name == "Ana Cole" } }
        assertEquals("7100000009", driver("Ana Cole")!!["mobile_number"].asString)
        assertTrue(driver("Ana Cole")!!.getAsJsonArray("vendor_ids").any { it.asInt == 1 })
        assertEquals("", screen.mBinding.addname.text.toString())
    }

    @Test
    fun deletingADriverAfterConfirmation() {
        row("Lee Park").mDriverlistlayoutBinding.deletedriver.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        StandIn.waitFor { screen.driverslist.none { it.name == "Lee Park" } }
        assertTrue(driver("Lee Park")!!.getAsJsonArray("vendor_ids").none { it.asInt == 1 })
        assertEquals(View.GONE, screen.mBinding.nodata.visibility)
    }
}
