/*
 * Opens Notification settings from Account, toggles the email and SMS boxes in the first channel
 * row, saves, and checks that the first user's notification_settings.new_order in the backend
 * holds app push 1, email 0 and SMS 1.
 */
package com.example.quickdrinkvendor.notifications

import android.widget.CheckBox
import com.example.quickdrinkvendor.R
import com.example.quickdrinkvendor.fragments.NotificationSettings
import org.junit.Assert.assertEquals
import org.junit.Test

class NotificationSettingsTest : ScreenTest() {

    @Test
    fun readsAndSavesTheChannels() {
        val screen = account<NotificationSettings>(R.id.notification_settings)
        val list = screen.mBinding.recyclerview
        assertEquals("New orders", rows(list, R.id.tvType, 5)[0])
        val first = row(list, 0)
        // Each performClick toggles a CheckBox, so the saved 0 and 1 mean email started checked
        // and SMS unchecked.
        first.findViewById<CheckBox>(R.id.cbEmail).performClick()
        first.findViewById<CheckBox>(R.id.cbSms).performClick()
        screen.mBinding.save.performClick()
        assertEquals("Notification settings saved", alert())
        val saved = table("users")[0].getAsJsonObject("notification_settings").getAsJsonObject("new_order")
        assertEquals(listOf(1, 0, 1), listOf(saved["app_push"].asInt, saved["email"].asInt, saved["sms"].asInt))
    }
}
