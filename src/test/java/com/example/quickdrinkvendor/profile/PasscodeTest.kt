/*
 * Exercises store 1's manager passcode: setting and changing it, switching it off and on, and the
 * dialog that guards Bank account details. store re-reads the row after each action, since the
 * backend updates the rows that rows returns. Two tests seed a passcode with StandIn.call and the
 * signed-in token before the screen opens. The last test points MyConstant.base_Url elsewhere so
 * one request fails, and it holds backend's monitor around a click on Bank account details and
 * Sales.
 */
package com.example.quickdrinkvendor.profile

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.example.quickdrinkvendor.R
import com.example.quickdrinkvendor.StandIn
import com.example.quickdrinkvendor.fragments.AccountOptionsfragment
import com.example.quickdrinkvendor.fragments.Account_fragment
import com.example.quickdrinkvendor.fragments.BankDetailFragment
import com.example.quickdrinkvendor.fragments.NotificationSettings
import com.example.quickdrinkvendor.fragments.Setpasscode
import com.example.quickdrinkvendor.utils.MyConstant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "xlarge-land")
class PasscodeTest : ProfileBase() {
    /**
     * first throws if store 1 is missing from the seed.
     */
    private fun store() = rows("stores").first { it["id"].asInt == 1 }

    /** Account, Set manager passcode: with no store picked after sign-in, MainActivity has stored the default one. */
    private fun setPasscode() = account<Setpasscode>(R.id.set_manager_passcode).also { assertEquals(app.getString(R.string.set_manager_passcode), title()) }

    /**
     * The new value goes into both the passcode and confirm fields, so the confirmation always
     * matches.
     */
    private fun save(screen: Setpasscode, old: String, new: String) {
        screen.mBinding.edtOldPasscode.setText(old)
        screen.mBinding.edtPasscode.setText(new)
        screen.mBinding.edtConfirmPasscode.setText(new)
        screen.mBinding.tvSave.performClick()
    }

    @Test
    fun setThenChangeThePasscodeAndRefuseAWrongOldOne() {
        open()
        var screen = setPasscode()
        // With no passcode yet, the old-passcode field is hidden.
        assertEquals(View.GONE, screen.mBinding.edtOldPasscode.visibility)
        save(screen, "", "1234")
        alert("Passcode set")
        // A successful set returns to the Account screen.
        assertEquals(app.getString(R.string.account), title())
        assertTrue(shown() is Account_fragment)
        assertEquals("1234", store()["passcode"].asString)
        // Setting a passcode also enables it, with status 1.
        assertEquals(1, store()["passcode_status"].asInt)

        screen = setPasscode()
        assertEquals(View.VISIBLE, screen.mBinding.edtOldPasscode.visibility)
        // A wrong old passcode leaves the stored one unchanged, as the next assertion checks.
        save(screen, "9999", "5678")
        StandIn.waitFor { lastAlert() == "The old passcode is not correct" }
        assertEquals("1234", store()["passcode"].asString)
        // The same screen instance is reused after the error.
        save(screen, "1234", "5678")
        alert("Passcode changed")
        assertEquals("5678", store()["passcode"].asString)
    }

    @Test
    fun switchThePasscodeCheckOffAndOn() {
        open()
        // The passcode is seeded through the backend before the screen opens, so the switch starts
        // checked.
        StandIn.call("addPasscode", token, "store_id" to "1", "passcode" to "1234")
        val screen = setPasscode()
        assertTrue(screen.mBinding.switchPasscode.isChecked)
        screen.mBinding.switchPasscode.performClick()
        StandIn.waitFor { lastAlert() == "Passcode disabled" }
        assertEquals(0, store()["passcode_status"].asInt)
        screen.mBinding.switchPasscode.performClick()
        StandIn.waitFor { lastAlert() == "Passcode enabled" }
        assertEquals(1, store()["passcode_status"].asInt)
    }

    @Test
    fun acceptOrderDialogPassesOnlyTheRightPasscode() {
        open()
        StandIn.call("addPasscode", token, "store_id" to "1", "passcode" to "4321")
        main.mBinding.sidemenu.account.performClick()
        idle()
        main.findViewById<View>(R.id.bank_account_details).performClick() // a store with a passcode asks for it first
        // The dialog is found by its edtPasscode field, not by order, because other dialogs may be
        // shown.
        StandIn.waitFor { ShadowDialog.getShownDialogs().any { it.isShowing && it.findViewById<View>(R.id.edtPasscode) != null } }
        val dialog = ShadowDialog.getShownDialogs().last { it.findViewById<View>(R.id.edtPasscode) != null }
        assertEquals(app.getString(R.string.profile_passcode_bank), dialog.findViewById<TextView>(R.id.title).text.toString())
        fun submit(passcode: String) {
            dialog.findViewById<EditText>(R.id.edtPasscode).setText(passcode)
            dialog.findViewById<View>(R.id.submit).performClick()
        }
        // A two-digit code draws the profile_valid_passcode message.
        submit("12")
        StandIn.waitFor { lastAlert() == app.getString(R.string.profile_valid_passcode) }
        // A wrong four-digit code keeps the dialog open and leaves the options screen in place.
        submit("1111")
        StandIn.waitFor { lastAlert() == "Wrong passcode" }
        assertTrue(dialog.isShowing)
        assertTrue(inner() is AccountOptionsfragment)
        // Only the matching code opens Bank account details and closes the dialog.
        submit("4321")
        StandIn.waitFor { inner() is BankDetailFragment }
        assertFalse(dialog.isShowing)
        assertEquals(app.getString(R.string.bank_account_details), title())
    }

    @Test
    fun aPasscodeCheckAnsweredAfterTheUserMovedOnIsHarmless() {
        open()
        main.mBinding.sidemenu.account.performClick()
        idle()
        // The reference is kept to check later that the options screen was removed.
        val options = inner() as AccountOptionsfragment
        // The URL is altered only for this one click and restored at once, so later requests reach
        // the normal API.
        val api = MyConstant.base_Url
        MyConstant.base_Url = api.replace("/api/", "/down/") // the server answers with an error
        main.findViewById<View>(R.id.bank_account_details).performClick()
        MyConstant.base_Url = api
        main.findViewById<View>(R.id.notification_settings).performClick() // the user moves on before the reply
        // Running pending transactions makes the switch to Notification settings happen now,
        // before the failed reply arrives.
        main.supportFragmentManager.executePendingTransactions()
        assertFalse(options.isAdded)
        // The network error still shows after the user has left, and the reply does not pull the
        // screen back.
        StandIn.waitFor { lastAlert() == app.getString(R.string.networkerror) }
        assertTrue(inner() is NotificationSettings)

        main.mBinding.sidemenu.account.performClick()
        idle()
        synchronized(backend) { // the check passes after the user left Account for Sales
            main.findViewById<View>(R.id.bank_account_details).performClick()
            main.mBinding.sidemenu.sales.performClick()
            idle()
        }
        // About twenty rounds of idling, with 20 ms sleeps in between, give the late reply time to
        // arrive and run.
        repeat(20) { idle(); Thread.sleep(20) }
        // The late check leaves the user on Sales.
        assertEquals(app.getString(R.string.sales), title())
    }
}
