package com.example.quickdrinkvendor.orders

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ProgressBar
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.example.quickdrinkvendor.R
import com.example.quickdrinkvendor.StandIn
import com.example.quickdrinkvendor.dialog.OrderDetailDialog
import com.example.quickdrinkvendor.fragments.LiveOrders
import com.example.quickdrinkvendor.fragments.Managehalfordersfragment
import com.example.quickdrinkvendor.interface_.Handlenoticount
import com.example.quickdrinkvendor.interface_.Managebackbutton
import com.example.quickdrinkvendor.interface_.Updatemanageorderview
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import stubs.backend.VendorBackend

/** Live orders, the order-detail actions and the in-progress view, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "xlarge-land")
class OrdersTest : Handlenoticount, Updatemanageorderview, Managebackbutton {
    class Host : AppCompatActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
            super.onCreate(savedInstanceState)
        }
    }

    private lateinit var backend: VendorBackend
    private lateinit var activity: Host
    private var opened: Int? = null

    override fun getnoticount(count: Int) {}
    override fun updateorderview(selid: Int, posit: Int, status: Int) { opened = selid }
    override fun managebackbtn(showbackbtn: Boolean, title: String) {}

    @Before
    fun setUp() {
        backend = StandIn.start()
        activity = Robolectric.buildActivity(Host::class.java).setup().get()
        StandIn.signIn(activity)
    }

    @After
    fun tearDown() = backend.stop()

    private fun <T : Fragment> host(fragment: T): T {
        activity.supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commitNow()
        return fragment
    }

    private fun order(id: Int): JsonObject =
        backend.db.getAsJsonArray("orders").map { it.asJsonObject }.first { it["id"].asInt == id }

    private fun part(id: Int, kind: String, field: String = "status") = order(id).getAsJsonObject(kind)[field].asString

    private fun row(list: RecyclerView, position: Int): View {
        StandIn.waitFor { list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** Live orders on the tab, the order's row tapped: its detail dialog once filled. */
    private fun open(tab: Int, orderNo: String): Dialog {
        val screen = host(LiveOrders(activity, this, this, this))
        val tabs = screen.mBinding.tabs
        (0 until tabs.childCount).map { tabs.getChildAt(it) as TextView }.first { it.text == activity.getString(tab) }.performClick()
        StandIn.waitFor { screen.orderslist.any { it.orderNo == orderNo } }
        row(screen.mBinding.ordersRecyclerview, screen.orderslist.indexOfFirst { it.orderNo == orderNo }).performClick()
        StandIn.waitFor { ShadowDialog.getShownDialogs().toList().any { it.isShowing && it.findViewById<View>(R.id.imgCross) != null } }
        val dialog = ShadowDialog.getShownDialogs().toList().last { it.findViewById<View>(R.id.imgCross) != null }
        assertEquals(orderNo, dialog.findViewById<TextView>(R.id.orderno).text.toString().substringAfterLast(' '))
        return dialog
    }

    private fun tap(dialog: Dialog, id: Int, label: Int) {
        val button = dialog.findViewById<TextView>(id)
        assertEquals(activity.getString(label), button.text.toString())
        button.performClick()
    }

    private fun reason(text: String) {
        val ask = ShadowAlertDialog.getLatestAlertDialog()
        (shadowOf(ask).view as EditText).setText(text)
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    private fun pickDriver(dialog: Dialog, name: String): OrderDetailDialog {
        val list = dialog.findViewById<RecyclerView>(R.id.drivers_recyclerview)
        StandIn.waitFor { (list.adapter?.itemCount ?: 0) > 0 }
        val picker = list.adapter as com.example.quickdrinkvendor.Adapters.Orderrowadapter
        row(list, picker.list.indexOfFirst { it.startsWith(name) }).performClick()
        return picker.listener as OrderDetailDialog
    }

    /** The success message the stand-in answered, in the alert after the dialog closed. */
    private fun shown(message: String) {
        StandIn.waitFor { ShadowAlertDialog.getLatestAlertDialog()?.let { shadowOf(it).message.startsWith(message) } == true }
    }

    @Test
    fun reachingTheEndOfTheListLoadsTheNextPage() {
        val screen = host(LiveOrders(activity, this, this, this))
        // Store 1 has 9 orders, 5 to a page: the first page fits the tablet, so its end is in view.
        StandIn.waitFor { screen.page == 2 && !screen.isLoading }
        assertEquals(9, screen.mBinding.ordersRecyclerview.adapter!!.itemCount)
        assertTrue(screen.isLastPage)
    }

    @Test
    fun searchingNarrowsTheList() {
        val screen = host(LiveOrders(activity, this, this, this))
        StandIn.waitFor { screen.page == 2 && !screen.isLoading }
        screen.mBinding.searchorder.setText("raj")
        screen.mBinding.searchorder.onEditorAction(EditorInfo.IME_ACTION_DONE)
        StandIn.waitFor { !screen.isLoading && screen.orderslist.size == 1 }
        assertEquals("QD1004", screen.orderslist[0].orderNo)
        assertEquals("QD1004", (row(screen.mBinding.ordersRecyclerview, 0).findViewById<TextView>(R.id.orderno)).text)
    }

    @Test
    fun acceptingANewOrderAssignsTheDriverAndOpensTheOrdersInProgress() {
        val dialog = open(R.string.orders_tab_new, "QD1001")
        pickDriver(dialog, "Sam Reed")
        shown("Order accepted")
        assertEquals("accepted", order(1)["status"].asString)
        assertEquals(1, order(1)["driver_id"].asInt)
        assertEquals(1, opened)
        // MainActivity opens the in-progress view, which lists the accepted orders.
        val inprogress = host(Managehalfordersfragment(activity, this, this))
        StandIn.waitFor { inprogress.orderslist.size == 2 }
        assertEquals(setOf("QD1001", "QD1003"), inprogress.orderslist.map { it.orderNo }.toSet())
        assertEquals(View.GONE, inprogress.mBinding.filters.visibility)
    }

    @Test
    fun withThePasscodeOnTheDriverIsAssignedOnlyAfterThePasscodeCheck() {
        backend.db.getAsJsonArray("stores")[0].asJsonObject.apply { addProperty("passcode", "2468"); addProperty("passcode_status", 1) }
        val detail = pickDriver(open(R.string.orders_tab_new, "QD1001"), "Sam Reed")
        // The passcode dialog is up (the latest dialog: neither the details nor a loading spinner).
        StandIn.waitFor {
            ShadowDialog.getLatestDialog().let {
                it !== detail.dialog && it.isShowing && it.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) !is ProgressBar
            }
        }
        assertEquals("new", order(1)["status"].asString)
        // Accept_orderdialog reports 204 after a correct passcode.
        detail.manageerror(204)
        shown("Order accepted")
        assertEquals("accepted", order(1)["status"].asString)
    }

    @Test
    fun cancellingAnOrderNeedsAReasonAndStoresIt() {
        val dialog = open(R.string.orders_tab_new, "QD1001")
        dialog.findViewById<View>(R.id.cancelorder).performClick()
        reason("Out of stock")
        shown("Order cancelled")
        assertEquals("cancelled", order(1)["status"].asString)
        assertEquals("Out of stock", order(1)["cancel_reason"].asString)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun confirmingARefundRequest() {
        tap(open(R.string.orders_tab_refund, "QD1005"), R.id.confirmaction, R.string.orders_confirm_refund)
        shown("Refund confirmed")
        assertEquals("confirmed", part(5, "refund"))
        assertEquals("refunded", order(5)["status"].asString)
    }

    @Test
    fun decliningARefundRequestWithAReason() {
        tap(open(R.string.orders_tab_refund, "QD1005"), R.id.declineaction, R.string.orders_cancel_refund)
        reason("Delivered to the door")
        shown("Refund request declined")
        assertEquals("cancelled", part(5, "refund"))
        assertEquals("Delivered to the door", part(5, "refund", "cancel_reason"))
    }

    @Test
    fun acceptingAReturnWithADriver() {
        pickDriver(open(R.string.orders_tab_return, "QD1006"), "Sam Reed")
        shown("Return accepted")
        assertEquals("accepted", part(6, "return"))
        assertEquals("1", part(6, "return", "driver_id"))
    }

    @Test
    fun confirmingAReturn() {
        tap(open(R.string.orders_tab_return, "QD1006"), R.id.confirmaction, R.string.orders_confirm_return)
        shown("Return confirmed")
        assertEquals("confirmed", part(6, "return"))
        assertEquals("returned", order(6)["status"].asString)
    }

    @Test
    fun cancellingAReturnWithAReason() {
        tap(open(R.string.orders_tab_return, "QD1006"), R.id.declineaction, R.string.orders_cancel_return)
        reason("Seal broken by the customer")
        shown("Return request cancelled")
        assertEquals("cancelled", part(6, "return"))
    }

    @Test
    fun confirmingBrokenItems() {
        val dialog = open(R.string.orders_tab_broken, "QD1007")
        assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.brokenView).visibility)
        tap(dialog, R.id.confirmaction, R.string.orders_confirm_broken)
        shown("Broken items confirmed")
        assertEquals("confirmed", part(7, "broken"))
    }

    @Test
    fun askingForARefundOfADeliveredOrder() {
        tap(open(R.string.delivered, "QD1010"), R.id.confirmaction, R.string.orders_ask_refund)
        shown("Refund requested")
        assertEquals("pending", part(10, "refund"))
    }
}
