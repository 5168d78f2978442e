/*
 * Tests the notifications screen opened from the toolbar bell: paging, marking one read and
 * clearing all. Each test checks NotificationsFragment's notificationList, the toolbar's unread
 * badge and the backend's notifications table.
 */
package com.example.quickdrinkvendor.notifications

import android.graphics.drawable.ColorDrawable
import android.view.View
import com.example.quickdrinkvendor.R
import com.example.quickdrinkvendor.StandIn
import com.example.quickdrinkvendor.fragments.NotificationsFragment
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class NotificationsTest : ScreenTest() {
    /**
     * A getter, so each read fetches the badge from the current binding.
     */
    private val badge get() = main.mBinding.toolbar.noticount

    private fun open() = tap<NotificationsFragment>(main.mBinding.toolbar.notiIcon)

    @Test
    fun listsPageByPageAndHandsOnTheUnreadCount() {
        // Adds four unread notifications for user 1, ids 10 to 13, so the first page holds 5 rows,
        // a second page brings the total to 7, and the unread badge reads 6.
        repeat(4) { backend.db.getAsJsonArray("notifications").add(JsonParser().parse(
            """{"id": ${10 + it}, "user_id": 1, "title": "Extra $it", "message": "m", "is_read": 0, "created_at": "2020-01-0${it + 1} 10:00:00"}""")) }
        val screen = open()
        StandIn.waitFor { screen.notificationList.size == 5 && badge.text.toString() == "6" }
        // A 200-pixel pane shows only part of the first page; scrolling 2000 pixels past its end
        // is what the test relies on to load the next page.
        layout(screen.mBinding.recyclerview, 200)
        screen.mBinding.recyclerview.scrollBy(0, 2000)
        StandIn.waitFor { screen.notificationList.size == 7 }
        val titles = rows(screen.mBinding.recyclerview, R.id.tvTitle, 7)
        // The three seeded notifications come first, then Extra 3, the extra with the latest
        // created_at.
        assertEquals(listOf("New order", "Refund request", "Return request", "Extra 3"), titles.take(4))
    }

    @Test
    fun tapMarksOneRead() {
        val screen = open()
        rows(screen.mBinding.recyclerview, R.id.tvTitle, 3)
        row(screen.mBinding.recyclerview, 0).performClick()
        StandIn.waitFor { badge.text.toString() == "1" }
        assertEquals(1, table("notifications").first { it["id"].asInt == 1 }["is_read"].asInt)
        rows(screen.mBinding.recyclerview, R.id.tvTitle, 3)
        // After the tap, the first row is redrawn with a ColorDrawable background in the
        // read_notification colour.
        assertEquals(main.getColor(R.color.read_notification), (row(screen.mBinding.recyclerview, 0).background as ColorDrawable).color)
    }

    @Test
    fun clearAllMarksEveryOneRead() {
        val screen = open()
        rows(screen.mBinding.recyclerview, R.id.tvTitle, 3)
        val stored = table("notifications").size
        screen.mBinding.clearall.performClick()
        StandIn.waitFor { badge.visibility == View.GONE && screen.notificationList.all { it.isRead == 1 } }
        assertEquals(stored, table("notifications").size)
        assertTrue(table("notifications").all { it["is_read"].asInt == 1 })
        assertEquals(3, screen.notificationList.size)
    }
}
