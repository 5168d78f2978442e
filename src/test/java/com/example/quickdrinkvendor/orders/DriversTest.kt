/*
 * Tests the Driverfragment opened from the side menu after a fresh sign-in: listing the store's
 * two drivers, toggling availability, adding with form checks, and deleting after a confirm. Each
 * test reads the screen through screen.driverslist and its RecyclerView holders. It reads the
 * backend through driver, which looks a driver up by name in the drivers array. shown must be
 * called again whenever MainActivity replaces the fragment, or screen keeps pointing at the old
 * instance.
 */
package com.example.quickdrinkvendor.orders

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.example.quickdrinkvendor.Activities.MainActivity
import com.example.quickdrinkvendor.Adapters.Driverlistadapter
import com.example.quickdrinkvendor.R
import com.example.quickdrinkvendor.StandIn
import com.example.quickdrinkvendor.fragments.Driverfragment
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import stubs.backend.VendorBackend

/** The drivers screen, opened from MainActivity's side menu, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "xlarge-land")
class DriversTest {
    private lateinit var backend: VendorBackend
    private lateinit var main: MainActivity
    private lateinit var screen: Driverfragment

    /** A fresh sign-in (no store picked), then Drivers from the side menu, once its list arrived. */
    @Before
    fun setUp() {
        backend = StandIn.start()
        main = StandIn.openMain(backend)
        main.mBinding.sidemenu.driver.performClick()
        shown()
    }

    @After
    fun tearDown() = StandIn.stop(backend)

    /** The drivers screen MainActivity shows, once its list arrived. */
    private fun shown() {
        // A safe cast, because while loading the frame may hold another fragment or none; a list
        // of two means the fetch finished.
        StandIn.waitFor { (main.supportFragmentManager.findFragmentById(R.id.frameLayout) as? Driverfragment)?.driverslist?.size == 2 }
        screen = main.supportFragmentManager.findFragmentById(R.id.frameLayout) as Driverfragment
    }

    /**
     * Returns null when no driver has that name, which the add test uses to prove nothing was
     * stored.
     */
    private fun driver(name: String): JsonObject? =
        backend.db.getAsJsonArray("drivers").map { it.asJsonObject }.firstOrNull { it["name"].asString == name }

    /**
     * Maps the name to its adapter position through driverslist, then waits for the RecyclerView
     * to bind that holder before reading its binding; an unknown name gives -1, which no holder
     * matches.
     */
    private fun row(name: String) = screen.mBinding.driversRecyclerview.let { list ->
        val at = screen.driverslist.indexOfFirst { it.name == name }
        StandIn.waitFor { list.findViewHolderForAdapterPosition(at) != null }
        (list.findViewHolderForAdapterPosition(at) as Driverlistadapter.Holder).mDriverlistlayoutBinding
    }

    /**
     * The toolbar line with the store name and its available-driver count.
     */
    private fun header() = main.mBinding.toolbar.tvStoreAddress.text.toString()

    @Test
    fun aFreshSignInOpensDriversWithTheStoresDrivers() {
        assertEquals(main.getString(R.string.drivers), main.mBinding.toolbar.title.text.toString())
        assertEquals(listOf("Sam Reed", "Lee Park"), screen.driverslist.map { it.name })
        assertTrue(row("Sam Reed").availability.isChecked)
        assertFalse(row("Lee Park").availability.isChecked)
        assertEquals(View.GONE, screen.mBinding.nodata.visibility)
    }

    @Test
    fun switchingAvailabilityChangesItAtTheStoreAndTheDriverCount() {
        // One available driver gives the singular string; once Lee Park is switched on, the count
        // is 2 and the plural string is used.
        assertEquals("Ava's Corner Shop (1 ${main.getString(R.string.driver)})", header())
        row("Lee Park").availability.performClick()
        StandIn.waitFor { header() == "Ava's Corner Shop (2 ${main.getString(R.string.drivers)})" }
        // Availability is stored per key; here key "1", the same id the add test expects in
        // vendor_ids.
        assertEquals(1, driver("Lee Park")!!.getAsJsonObject("availability")["1"].asInt)
        shown() // MainActivity reopens Drivers with the new count
        assertTrue(row("Lee Park").availability.isChecked)
    }

    @Test
    fun addingADriverChecksTheFormFirst() {
        screen.mBinding.addname.setText("Ana Cole")
        screen.mBinding.addmobile.setText("7100000009")
        screen.mBinding.addemail.setText("ana@")
        screen.mBinding.adddriver.performClick()
        // The email "ana@" fails the check while name and mobile pass, so the valid_email alert
        // shows and nothing is stored.
        assertEquals(main.getString(R.string.valid_email), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)
        assertEquals(null, driver("Ana Cole"))

        screen.mBinding.addemail.setText("ana@example.com")
        screen.mBinding.adddriver.performClick()
        StandIn.waitFor { screen.driverslist.any { it.name == "Ana Cole" } }
        assertEquals("7100000009", driver("Ana Cole")!!["mobile_number"].asString)
        assertTrue(driver("Ana Cole")!!.getAsJsonArray("vendor_ids").any { it.asInt == 1 })
        // A successful add clears the form.
        assertEquals("", screen.mBinding.addname.text.toString())
    }

    @Test
    fun deletingADriverAfterConfirmation() {
        row("Lee Park").deletedriver.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        StandIn.waitFor { screen.driverslist.none { it.name == "Lee Park" } }
        // Deleting unlinks the driver from vendor 1 but keeps the record, so driver still finds
        // Lee Park.
        assertTrue(driver("Lee Park")!!.getAsJsonArray("vendor_ids").none { it.asInt == 1 })
        assertEquals(listOf("Sam Reed"), screen.driverslist.map { it.name })
    }
}
