/*
 * Robolectric tests for two Account screens reached through ScreenTest.account: the complaints
 * list, whose reply button opens an AlertDialog with a text field and writes the reply into the
 * backend's complaints table, and the product reviews list. Each test checks the rendered rows
 * first and then the backend JSON through table.
 */
package com.example.quickdrinkvendor.notifications

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.example.quickdrinkvendor.R
import com.example.quickdrinkvendor.fragments.CustomerComplaints
import com.example.quickdrinkvendor.fragments.Reviewproducts_fragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

class ComplaintsReviewsTest : ScreenTest() {

    /**
     * Depth-first search: returns the view if it is an EditText, otherwise the first EditText
     * found among a ViewGroup's children in order, or null if there is none.
     */
    private fun edittext(view: View): EditText? = view as? EditText
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { edittext(group.getChildAt(it)) } }

    @Test
    fun listsTheStoresComplaintsAndSendsAReply() {
        val screen = account<CustomerComplaints>(R.id.customer_complaints)
        val list = screen.mBinding.recyclerview
        assertEquals(listOf("Order QD1004", "Order QD1008"), rows(list, R.id.tvOrder, 2))
        assertEquals(View.GONE, row(list, 1).findViewById<View>(R.id.reply).visibility)
        row(list, 0).findViewById<View>(R.id.reply).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The reply field has no id lookup here; it is the first EditText under the dialog's decor
        // view.
        edittext(dialog.window!!.decorView)!!.setText("A new can is on its way.")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertEquals("Reply sent", alert())
        assertEquals("A new can is on its way.", table("complaints").first { it["id"].asInt == 1 }["reply"].asString)
        assertEquals("Your reply: A new can is on its way.", rows(list, R.id.tvReply, 2)[0])
    }

    @Test
    fun listsTheStoresReviews() {
        val screen = account<Reviewproducts_fragment>(R.id.reviews)
        assertEquals(listOf("Fizz Cola", "Harbour Lager"), rows(screen.mBinding.recyclerview, R.id.tvProduct, 2))
        assertEquals("4.5 / 5", rows(screen.mBinding.recyclerview, R.id.tvRating, 2)[0])
    }
}
