package com.example.quickdrinkvendor.profile

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import com.example.quickdrinkvendor.Activities.MainActivity
import com.example.quickdrinkvendor.R
import com.example.quickdrinkvendor.StandIn
import com.example.quickdrinkvendor.utils.MyConstant
import com.example.quickdrinkvendor.utils.SharedPreferenceHelper
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Before
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import stubs.backend.VendorBackend
import java.time.LocalDate

/** MainActivity after a fresh sign-in against the backend stand-in, and what the area's tests read on it. */
abstract class ProfileBase {
    val app = RuntimeEnvironment.getApplication()
    lateinit var backend: VendorBackend
    lateinit var main: MainActivity
    lateinit var token: String

    @Before fun start() { backend = StandIn.start() }
    @After fun stop() = StandIn.stop(backend)

    fun open() {
        main = StandIn.openMain(backend)
        token = SharedPreferenceHelper.get(MyConstant.token)
        settle()
    }

    /** Side menu Account, then one of its options: the screen it shows. */
    inline fun <reified T : Fragment> account(option: Int): T {
        main.mBinding.sidemenu.account.performClick()
        idle()
        main.findViewById<View>(option).performClick()
        StandIn.waitFor { inner() is T }
        settle()
        return inner() as T
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()
    fun shown(): Fragment? = main.supportFragmentManager.findFragmentById(R.id.frameLayout)
    fun inner(): Fragment? = main.supportFragmentManager.findFragmentById(R.id.accframeLayout)
    fun title() = main.mBinding.toolbar.title.text.toString()

    /** Waits until every request sent so far is answered (their Loading dialogs close). */
    fun settle() = StandIn.waitFor { ShadowDialog.getShownDialogs().none { it.isShowing } }

    fun rows(table: String): List<JsonObject> = backend.db.getAsJsonArray(table).map { it.asJsonObject }

    /** Waits for an alert carrying the message and presses its OK. */
    fun alert(message: String) {
        StandIn.waitFor { lastAlert()?.contains(message) == true }
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
    }

    fun lastAlert(): String? = ShadowAlertDialog.getLatestAlertDialog()?.let { shadowOf(it).message?.toString() }

    /** Confirms the date picker the screen has just opened, at the date given or at the one it offers. */
    fun pick(date: LocalDate? = null) {
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        if (date != null) picker.updateDate(date.year, date.monthValue - 1, date.dayOfMonth)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
    }
}
