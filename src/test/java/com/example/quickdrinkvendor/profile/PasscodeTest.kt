package com.example.quickdrinkvendor.profile

import android.view.View
import com.example.quickdrinkvendor.R
import com.example.quickdrinkvendor.StandIn
import com.example.quickdrinkvendor.dialog.Accept_orderdialog
import com.example.quickdrinkvendor.fragments.Setpasscode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "xlarge-land")
class PasscodeTest : ProfileHost() {
    private fun store() = rows("stores").first { it["id"].asInt == 1 }

    private fun open(): Setpasscode {
        val screen = show(Setpasscode(this))
        settle()
        return screen
    }

    private fun save(screen: Setpasscode, old: String, new: String) {
        screen.mBinding.edtOldPasscode.setText(old)
        screen.mBinding.edtPasscode.setText(new)
        screen.mBinding.edtConfirmPasscode.setText(new)
        screen.mBinding.tvSave.performClick()
    }

    @Test
    fun setThenChangeThePasscodeAndRefuseAWrongOldOne() {
        var screen = open()
        assertEquals(View.GONE, screen.mBinding.edtOldPasscode.visibility)
        save(screen, "", "1234")
        alert("Passcode set")
        assertEquals(listOf(2), actions)
        assertEquals("1234", store()["passcode"].asString)
        assertEquals(1, store()["passcode_status"].asInt)

        screen = open()
        assertEquals(View.VISIBLE, screen.mBinding.edtOldPasscode.visibility)
        save(screen, "9999", "5678")
        StandIn.waitFor { lastAlert() == "The old passcode is not correct" }
        assertEquals("1234", store()["passcode"].asString)
        save(screen, "1234", "5678")
        alert("Passcode changed")
        assertEquals("5678", store()["passcode"].asString)
    }

    @Test
    fun switchThePasscodeCheckOffAndOn() {
        StandIn.call("addPasscode", token, "store_id" to "1", "passcode" to "1234")
        val screen = open()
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
        StandIn.call("addPasscode", token, "store_id" to "1", "passcode" to "4321")
        val dialog = Accept_orderdialog(activity, this)
        dialog.showdialog("bankdetail")
        dialog.edtPasscode.setText("1111")
        dialog.dialog.findViewById<View>(R.id.submit).performClick()
        StandIn.waitFor { lastAlert() == "Wrong passcode" }
        assertTrue(dialog.dialog.isShowing)
        assertTrue(actions.isEmpty())
        dialog.edtPasscode.setText("4321")
        dialog.dialog.findViewById<View>(R.id.submit).performClick()
        StandIn.waitFor { actions.isNotEmpty() }
        assertEquals(listOf(204), actions)
        assertFalse(dialog.dialog.isShowing)
    }
}
