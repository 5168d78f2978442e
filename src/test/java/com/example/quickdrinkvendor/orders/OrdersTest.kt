/*
 * Tests live orders and the order-detail dialog against a fresh backend for each test. Sign-in
 * waits until liveOrders, so each test can choose the vendor or the manager mobile. open switches
 * tabs by label, taps the order's row and returns the dialog, recognised by its imgCross view. The
 * helpers then press dialog buttons, answer the reason prompt or pick a driver. said waits for the
 * result alert, and then the test reads the backend's orders JSON through order and part.
 */
package com.example.quickdrinkvendor.orders

import android.app.Dialog
import android.content.DialogInterface
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.quickdrinkvendor.Activities.MainActivity
import com.example.quickdrinkvendor.Adapters.Orderrowadapter
import com.example.quickdrinkvendor.R
import com.example.quickdrinkvendor.StandIn
import com.example.quickdrinkvendor.fragments.LiveOrders
import com.example.quickdrinkvendor.fragments.Managehalfordersfragment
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

/** Live orders from MainActivity's side menu, the order-detail actions and the in-progress view, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "xlarge-land")
class OrdersTest {
    private lateinit var backend: VendorBackend
    private lateinit var main: MainActivity

    @Before
    fun setUp() {
        // Only the backend starts here; liveOrders later opens MainActivity with whichever mobile
        // the test needs.
        backend = StandIn.start()
    }

    @After
    fun tearDown() = StandIn.stop(backend)

    /** A fresh sign-in, then Live orders from the side menu, once its first page arrived. */
    private fun liveOrders(mobile: String = StandIn.vendorMobile): LiveOrders {
        main = StandIn.openMain(backend, mobile)
        main.mBinding.sidemenu.liveorder.performClick()
        // The first page is in when loading has stopped and at least one order is listed; shown is
        // queried again because the fragment appears asynchronously.
        StandIn.waitFor { (shown() as? LiveOrders)?.let { !it.isLoading && it.orderslist.isNotEmpty() } == true }
        return shown() as LiveOrders
    }

    private fun shown() = main.supportFragmentManager.findFragmentById(R.id.frameLayout)

    /**
     * Throws NoSuchElementException if no order has that id.
     */
    private fun order(id: Int): JsonObject =
        backend.db.getAsJsonArray("orders").map { it.asJsonObject }.first { it["id"].asInt == id }

    /**
     * Reads a string field of a nested object such as refund, return or broken, status by default.
     */
    private fun part(id: Int, kind: String, field: String = "status") = order(id).getAsJsonObject(kind)[field].asString

    /**
     * RecyclerView binds holders during layout, so this waits until the position has one before
     * returning its item view.
     */
    private fun row(list: RecyclerView, position: Int): View {
        StandIn.waitFor { list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** Live orders, the tab, the order's row tapped: its detail dialog once filled. */
    private fun open(tab: Int, orderNo: String, mobile: String = StandIn.vendorMobile): Dialog {
        val screen = liveOrders(mobile)
        // Tabs are matched by their text against the string resource rather than by index, so tab
        // order does not matter.
        val tabs = screen.mBinding.tabs
        (0 until tabs.childCount).map { tabs.getChildAt(it) as TextView }.first { it.text == main.getString(tab) }.performClick()
        StandIn.waitFor { screen.orderslist.any { it.orderNo == orderNo } }
        row(screen.mBinding.ordersRecyclerview, screen.orderslist.indexOfFirst { it.orderNo == orderNo }).performClick()
        StandIn.waitFor { ShadowDialog.getShownDialogs().any { it.isShowing && it.findViewById<View>(R.id.imgCross) != null } }
        val dialog = ShadowDialog.getShownDialogs().last { it.findViewById<View>(R.id.imgCross) != null }
        // The order number is the last space-separated word of the orderno text, e.g. text ending
        // in " QD1001" gives QD1001.
        assertEquals(orderNo, dialog.findViewById<TextView>(R.id.orderno).text.toString().substringAfterLast(' '))
        return dialog
    }

    private fun tap(dialog: Dialog, id: Int, label: Int) {
        val button = dialog.findViewById<TextView>(id)
        // Checks the label first, because confirmaction and declineaction carry different labels
        // on different tabs.
        assertEquals(main.getString(label), button.text.toString())
        button.performClick()
    }

    private fun reason(text: String) {
        // The reason prompt's view must itself be an EditText; the text is typed and the positive
        // button submits it.
        val ask = ShadowAlertDialog.getLatestAlertDialog()
        (shadowOf(ask).view as EditText).setText(text)
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    private fun pickDriver(dialog: Dialog, name: String) {
        val list = dialog.findViewById<RecyclerView>(R.id.drivers_recyclerview)
        StandIn.waitFor { (list.adapter?.itemCount ?: 0) > 0 }
        // Driver rows are strings that start with the driver's name, so the first match is tapped;
        // in these tests that tap is what leads to the accept alert.
        row(list, (list.adapter as Orderrowadapter).list.indexOfFirst { it.startsWith(name) }).performClick()
    }

    /** The success message the stand-in answered, in the alert after the dialog closed. */
    private fun said(message: String) {
        // Matches by prefix, so only the opening of the alert's message has to agree.
        StandIn.waitFor { ShadowAlertDialog.getLatestAlertDialog()?.let { shadowOf(it).message.startsWith(message) } == true }
    }

    @Test
    fun liveOrdersListTheDefaultStoresOrdersPageByPage() {
        val screen = liveOrders()
        // Store 1 has 9 orders, 5 to a page: the first page fits the tablet, so its end is in view.
        StandIn.waitFor { screen.page == 2 && !screen.isLoading }
        // Page 2 reached with loading stopped means both pages arrived: 5 + 4 = 9 rows.
        assertEquals(9, screen.mBinding.ordersRecyclerview.adapter!!.itemCount)
        assertTrue(screen.isLastPage)
        assertFalse(screen.orderslist.any { it.orderNo == "QD1002" }) // store 2's
    }

    @Test
    fun searchingNarrowsTheList() {
        val screen = liveOrders()
        screen.mBinding.searchorder.setText("raj")
        // The search is submitted through the editor's done action.
        screen.mBinding.searchorder.onEditorAction(EditorInfo.IME_ACTION_DONE)
        StandIn.waitFor { !screen.isLoading && screen.orderslist.size == 1 }
        assertEquals("QD1004", screen.orderslist[0].orderNo)
        assertEquals("QD1004", (row(screen.mBinding.ordersRecyclerview, 0).findViewById<TextView>(R.id.orderno)).text)
    }

    @Test
    fun acceptingANewOrderAssignsTheDriverAndOpensTheOrdersInProgress() {
        pickDriver(open(R.string.orders_tab_new, "QD1001"), "Sam Reed")
        said("Order accepted")
        assertEquals("accepted", order(1)["status"].asString)
        // driver_id 1 belongs to Sam Reed, the driver picked in the dialog.
        assertEquals(1, order(1)["driver_id"].asInt)
        // MainActivity.updateorderview opens the in-progress view, which lists the accepted orders.
        StandIn.waitFor { (shown() as? Managehalfordersfragment)?.orderslist?.size == 2 }
        val inprogress = shown() as Managehalfordersfragment
        assertEquals(setOf("QD1001", "QD1003"), inprogress.orderslist.map { it.orderNo }.toSet())
        // When opened after an accept, the in-progress view keeps its filters hidden.
        assertEquals(View.GONE, inprogress.mBinding.filters.visibility)
    }

    @Test
    fun theManagerAcceptsAnOrderWithTheStoresPasscode() {
        // Turning on the first store's passcode makes the manager's accept wait for a passcode
        // prompt.
        backend.db.getAsJsonArray("stores")[0].asJsonObject.apply { addProperty("passcode", "2468"); addProperty("passcode_status", 1) }
        pickDriver(open(R.string.orders_tab_new, "QD1001", StandIn.managerMobile), "Sam Reed")
        var ask: Dialog? = null
        // Captures the newest showing dialog that has an edtPasscode field; ask stays null until
        // one appears.
        StandIn.waitFor { ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(R.id.edtPasscode) != null }.also { ask = it } != null }
        // Until the passcode is submitted, the order is still new.
        assertEquals("new", order(1)["status"].asString)
        ask!!.findViewById<EditText>(R.id.edtPasscode).setText("2468")
        ask!!.findViewById<View>(R.id.submit).performClick()
        said("Order accepted")
        assertEquals("accepted", order(1)["status"].asString)
        assertEquals(1, order(1)["driver_id"].asInt)
    }

    @Test
    fun cancellingAnOrderNeedsAReasonAndStoresIt() {
        val dialog = open(R.string.orders_tab_new, "QD1001")
        dialog.findViewById<View>(R.id.cancelorder).performClick()
        reason("Out of stock")
        said("Order cancelled")
        assertEquals("cancelled", order(1)["status"].asString)
        assertEquals("Out of stock", order(1)["cancel_reason"].asString)
        // The detail dialog closes once the cancel succeeds.
        assertFalse(dialog.isShowing)
    }

    @Test
    fun confirmingARefundRequest() {
        tap(open(R.string.orders_tab_refund, "QD1005"), R.id.confirmaction, R.string.orders_confirm_refund)
        said("Refund confirmed")
        assertEquals("confirmed", part(5, "refund"))
        // Confirming changes both the refund object and the order's own status.
        assertEquals("refunded", order(5)["status"].asString)
    }

    @Test
    fun decliningARefundRequestWithAReason() {
        tap(open(R.string.orders_tab_refund, "QD1005"), R.id.declineaction, R.string.orders_cancel_refund)
        reason("Delivered to the door")
        said("Refund request declined")
        // A declined refund is recorded with status cancelled and keeps the reason inside the
        // refund object.
        assertEquals("cancelled", part(5, "refund"))
        assertEquals("Delivered to the door", part(5, "refund", "cancel_reason"))
    }

    @Test
    fun acceptingAReturnWithADriver() {
        pickDriver(open(R.string.orders_tab_return, "QD1006"), "Sam Reed")
        said("Return accepted")
        assertEquals("accepted", part(6, "return"))
        // part reads the return's driver_id as a string, so the expected value is "1".
        assertEquals("1", part(6, "return", "driver_id"))
    }

    @Test
    fun confirmingAReturn() {
        tap(open(R.string.orders_tab_return, "QD1006"), R.id.confirmaction, R.string.orders_confirm_return)
        said("Return confirmed")
        assertEquals("confirmed", part(6, "return"))
        assertEquals("returned", order(6)["status"].asString)
    }

    @Test
    fun cancellingAReturnWithAReason() {
        tap(open(R.string.orders_tab_return, "QD1006"), R.id.declineaction, R.string.orders_cancel_return)
        reason("Seal broken by the customer")
        said("Return request cancelled")
        assertEquals("cancelled", part(6, "return"))
    }

    @Test
    fun confirmingBrokenItems() {
        val dialog = open(R.string.orders_tab_broken, "QD1007")
        // The broken-items order shows brokenView in its dialog.
        assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.brokenView).visibility)
        tap(dialog, R.id.confirmaction, R.string.orders_confirm_broken)
        said("Broken items confirmed")
        assertEquals("confirmed", part(7, "broken"))
    }

    @Test
    fun askingForARefundOfADeliveredOrder() {
        // On a delivered order, confirmaction is labelled as a refund request and leaves the
        // refund pending.
        tap(open(R.string.delivered, "QD1010"), R.id.confirmaction, R.string.orders_ask_refund)
        said("Refund requested")
        assertEquals("pending", part(10, "refund"))
    }
}
