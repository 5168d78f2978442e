package com.example.quickdrinkvendor.profile

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.content.DialogInterface
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.example.quickdrinkvendor.StandIn
import com.example.quickdrinkvendor.interface_.Errorhandling
import com.example.quickdrinkvendor.interface_.Handlenoticount
import com.example.quickdrinkvendor.interface_.Managebackbutton
import com.example.quickdrinkvendor.interface_.Manageeditprofile
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import stubs.backend.VendorBackend
import java.time.LocalDate

/** The area's screens in a plain activity against the backend stand-in; the host records what they report. */
abstract class ProfileHost : Manageeditprofile, Managebackbutton, Handlenoticount, Errorhandling {
    lateinit var backend: VendorBackend
    lateinit var activity: AppCompatActivity
    lateinit var token: String
    val screens = ArrayList<String>()
    val actions = ArrayList<Int>()

    override fun manageprofile(fragmentname: String) { screens.add(fragmentname) }
    override fun managebackbtn(showbackbtn: Boolean, title: String) {}
    override fun getnoticount(count: Int) {}
    override fun manageerror(actionstatus: Int) { actions.add(actionstatus) }

    @Before
    fun startUp() {
        System.setProperty("java.vm.name", "Dalvik") // Retrofit answers on the main looper, as on a device
        backend = StandIn.start()
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        token = StandIn.signIn(activity)
    }

    @After
    fun stop() = backend.stop()

    fun <T : Fragment> show(fragment: T): T {
        activity.supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commitNow()
        return fragment
    }

    /** Waits until every request sent so far is answered (their Loading dialogs close). */
    fun settle() = StandIn.waitFor { ShadowDialog.getShownDialogs().none { it.isShowing } }

    fun rows(table: String): List<JsonObject> = backend.db.getAsJsonArray(table).map { it.asJsonObject }

    /** Waits for an alert carrying the message and presses its OK. */
    fun alert(message: String) {
        StandIn.waitFor { lastAlert()?.contains(message) == true }
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    fun lastAlert(): String? = ShadowAlertDialog.getLatestAlertDialog()?.let { shadowOf(it).message?.toString() }

    /** Confirms the date picker the screen has just opened, at the date given or at the one it offers. */
    fun pick(date: LocalDate? = null) {
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        if (date != null) picker.updateDate(date.year, date.monthValue - 1, date.dayOfMonth)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }
}
