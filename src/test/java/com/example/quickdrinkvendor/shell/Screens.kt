package com.example.quickdrinkvendor.shell

import android.app.Dialog
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.example.quickdrinkvendor.StandIn
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Helpers of the shell tests: alerts (platform and AppCompat). */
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
}
