package com.example.quickdrinkvendor.shell

import android.app.Dialog
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.example.quickdrinkvendor.StandIn
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.backend.VendorBackend

/** Helpers of the shell tests: alerts (platform and AppCompat) and the OTP the stand-in sent. */
object Screens {
    private fun message(d: Dialog) = d.findViewById<TextView>(android.R.id.message)?.text?.toString()

    /** The message of the latest alert shown. */
    fun alertText(): String? = ShadowDialog.getShownDialogs().lastOrNull { message(it) != null }?.let { message(it) }

    /** Waits for the alert with this text and presses its positive button. */
    fun confirm(text: String) {
        var alert: Dialog? = null
        StandIn.waitFor { ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && message(it) == text }.also { alert = it } != null }
        alert!!.findViewById<View>(android.R.id.button1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The OTP the stand-in last sent to a number (what the SMS would carry). */
    @Suppress("UNCHECKED_CAST")
    fun sentOtp(backend: VendorBackend, mobile: String): String =
        (VendorBackend::class.java.getDeclaredField("otps").apply { isAccessible = true }.get(backend) as Map<String, String>)[mobile]!!
}
