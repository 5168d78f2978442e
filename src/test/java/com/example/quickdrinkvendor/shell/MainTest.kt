/*
 * Robolectric tests of MainActivity, the signed-in shell: the toolbar's store header and open
 * switch, side-menu and toolbar navigation, the notification badge, choosing the default store,
 * the guard on unsaved inventory, Account's sub-screens, an expired session, notification intents
 * and recreation. Each test gets a fresh VendorBackend from StandIn.start and hands it back to
 * StandIn.stop afterwards. Most tests call open() before anything else, because it sets main and
 * token. Assertions read the screen through main's bindings and the server side through
 * backend.db's JSON tables, so a tap's effect is checked where it lands.
 */
package com.example.quickdrinkvendor.shell

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.CompoundButton
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.example.quickdrinkvendor.Activities.Login
import com.example.quickdrinkvendor.Activities.MainActivity
import com.example.quickdrinkvendor.R
import com.example.quickdrinkvendor.StandIn
import com.example.quickdrinkvendor.fragments.*
import com.example.quickdrinkvendor.utils.MyConstant
import com.example.quickdrinkvendor.utils.SharedPreferenceHelper
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubs.backend.VendorBackend
import java.time.Duration

/**
 * The tablet qualifiers matter: StartTest shows that under normal-port the Splash screen refuses
 * the device and finishes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "xlarge-land")
class MainTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var backend: VendorBackend
    private lateinit var main: MainActivity
    private lateinit var token: String

    @Before fun start() {
        backend = StandIn.start()
    }
    @After fun stop() = StandIn.stop(backend)

    /**
     * The order matters: main must exist before the token is read, and idle() then runs the work
     * MainActivity posted while opening.
     */
    private fun open() {
        main = StandIn.openMain(backend)
        token = SharedPreferenceHelper.get(MyConstant.token)
        idle()
    }

    /**
     * Runs only what is already queued on Robolectric's paused main looper; the looper clock is
     * not moved.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    /** Lets the screen's first answers arrive before the next tap (a user reads the screen too). */
    private fun settle() = repeat(20) { idle(); Thread.sleep(20) }
    /**
     * The fragment in the shell's main container, or null when none is there.
     */
    private fun shown(): Fragment? = main.supportFragmentManager.findFragmentById(R.id.frameLayout)
    private fun title() = main.mBinding.toolbar.title.text.toString()
    /**
     * Returns the backend's own JSON objects, so a row changed in place by the app shows up on the
     * next call.
     */
    private fun rows(table: String) = backend.db.getAsJsonArray(table).map { it.asJsonObject }
    /**
     * The badge is compared with this count; user 1 is the vendor StandIn signs in, as StartTest
     * checks after an OTP sign-in.
     */
    private fun unread() = rows("notifications").count { it["user_id"].asInt == 1 && it["is_read"].asInt == 0 }

    @Test
    fun aFreshSignInShowsTheDefaultStoreAndItsInventory() {
        open()
        val t = main.mBinding.toolbar
        // The header is the store name followed by its driver count and the R.string.driver word
        // in parentheses.
        assertEquals("Ava's Corner Shop (1 ${app.getString(R.string.driver)})", t.tvStoreAddress.text.toString())
        assertTrue(t.storechkbox.isChecked) // the store is open
        main.mBinding.sidemenu.inventory.performClick()
        idle()
        val products = main.findViewById<RecyclerView>(R.id.inventory_recyclerview)
        // The block measures and lays out the list on every poll, because Robolectric lays out
        // nothing by itself and the list has no children until a pass runs after its data arrives.
        StandIn.waitFor { products.measure(0, 0); products.layout(0, 0, 1000, 2000); products.childCount > 0 }
    }

    @Test
    fun menuAndToolbarOpenTheirScreensAndTheBadgeCounts() {
        open()
        val t = main.mBinding.toolbar
        val m = main.mBinding.sidemenu
        assertEquals(app.getString(R.string.sales), title())
        assertTrue(shown() is Salesfragment)
        // unread() is read again on every poll, so this holds only once the badge matches the
        // backend.
        StandIn.waitFor { t.noticount.text.toString() == unread().toString() }
        assertTrue(SharedPreferenceHelper.get(MyConstant.agreement_url).contains("/files/agreement-1.pdf"))

        // Each view is paired with the title it should set, and zip pairs that with the fragment
        // class at the same place; both lists have eight entries, and Sales comes last so the loop
        // ends on the start screen.
        listOf(m.liveorder to R.string.live_orders, m.addProductRequest to R.string.add_product, m.inventory to R.string.inventory,
            m.driver to R.string.drivers, m.account to R.string.account, t.notiIcon to R.string.noti, t.viewprofile to R.string.profile,
            m.sales to R.string.sales).zip(listOf(LiveOrders::class, AddProductFragment::class, Inventory_fragment::class,
            Driverfragment::class, Account_fragment::class, NotificationsFragment::class, Viewprofile::class, Salesfragment::class))
            .forEach { (item, screen) ->
                item.first.performClick()
                // Lets each screen's replies arrive before the next tap, so a late reply cannot be
                // mistaken for the next screen's.
                settle()
                assertEquals(app.getString(item.second), title())
                // Compares exact classes, so a subclass of the expected screen would fail.
                assertEquals(screen.java, shown()!!.javaClass)
            }

        // a new notification arrives: the "Notification" broadcast refreshes the badge
        rows("notifications").size.let { n ->
            backend.db.getAsJsonArray("notifications").add(JsonObject().apply {
                // The id is 1000 plus the current row count, e.g. 1005 with five rows; the row
                // belongs to user 1 and is unread, so unread() grows by one.
                addProperty("id", 1000 + n); addProperty("user_id", 1); addProperty("is_read", 0)
                addProperty("title", "New order"); addProperty("message", "Order QD2000"); addProperty("created_at", "2024-05-01 10:00:00")
            })
        }
        app.sendBroadcast(Intent("Notification"))
        StandIn.waitFor { t.noticount.text.toString() == unread().toString() }

        // the user leaves Sales before its store list comes: the stand-in holds its answers meanwhile
        synchronized(backend) {
            m.sales.performClick()
            idle()
            m.account.performClick()
            idle()
        }
        settle()
        // After settle() lets the held Sales reply through, it must not bring Sales back over
        // Account.
        assertEquals(Account_fragment::class.java, shown()!!.javaClass)
    }

    @Test
    fun chooseTheDefaultStoreAndOpenIt() {
        open()
        val t = main.mBinding.toolbar
        // Opens the store picker dialog; the list is found by its recyclerview id among every
        // shown dialog.
        t.storeview.performClick()
        val list = ShadowDialog.getShownDialogs().mapNotNull { it.findViewById<RecyclerView>(R.id.recyclerview) }.first()
        StandIn.waitFor { list.measure(0, 0); list.layout(0, 0, 800, 800); list.childCount == 2 }
        // Row 1 is the second store, id 2; tapping its layStore makes it the default.
        list.getChildAt(1).findViewById<View>(R.id.layStore).performClick()
        StandIn.waitFor { t.tvStoreAddress.text.toString() == "Ava's Riverside (1 ${app.getString(R.string.driver)})" }
        assertEquals("2", SharedPreferenceHelper.get(MyConstant.store_id))
        assertEquals(1, rows("stores").first { it["id"].asInt == 2 }["is_default"].asInt)
        assertTrue(shown() is Salesfragment)

        // First tap: store 2's status becomes 1 (open); the second tap sets it back to 2 (closed).
        t.storechkbox.performClick()
        StandIn.waitFor { rows("stores").first { it["id"].asInt == 2 }["status"].asInt == 1 }
        t.storechkbox.performClick()
        StandIn.waitFor { rows("stores").first { it["id"].asInt == 2 }["status"].asInt == 2 }
    }

    /** Signs in, opens Inventory and changes the first product's availability without saving. */
    private fun editInventory() {
        open()
        main.mBinding.sidemenu.inventory.performClick()
        idle()
        val products = main.findViewById<RecyclerView>(R.id.inventory_recyclerview)
        StandIn.waitFor { products.measure(0, 0); products.layout(0, 0, 1000, 2000); products.childCount > 0 }
        // Toggling the first product's availability switch is the unsaved change that the later
        // taps run into.
        products.getChildAt(0).findViewById<CompoundButton>(R.id.availability).toggle()
    }

    @Test
    fun unsavedInventoryIsSavedBeforeLeaving() {
        editInventory()
        main.mBinding.sidemenu.sales.performClick()
        // Two alerts in this order: first the one about unsaved inventory, then the one offering
        // to save; confirm presses the positive button of each.
        Screens.confirm(app.getString(R.string.inventory_alert))
        Screens.confirm(app.getString(R.string.save_inventory))
        assertEquals(app.getString(R.string.sales), title()) // then the tapped screen opens
        assertTrue(shown() is Salesfragment)
        // The save reached the server as inventory rows for store 1, the default store.
        assertTrue(rows("inventory").any { it["store_id"].asInt == 1 })
    }

    @Test
    fun theStoreSwitchTappedOverUnsavedInventoryIsSentAfterDiscarding() {
        editInventory()
        main.mBinding.toolbar.storechkbox.performClick() // the open store is closed
        StandIn.waitFor { Screens.alertText() == app.getString(R.string.inventory_alert) }
        // button2 is the alert's negative button, which discards the edit; only afterwards does
        // store 1's status change reach the backend.
        ShadowDialog.getShownDialogs().last { it.isShowing }.findViewById<View>(android.R.id.button2).performClick()
        StandIn.waitFor { rows("stores").first { it["id"].asInt == 1 }["status"].asInt == 2 }
        // The switch changes no screen, so Inventory stays on top.
        assertEquals(app.getString(R.string.inventory), title())
    }

    @Test
    fun accountOptionsOpenTheirScreensAndBackReturns() {
        open()
        main.mBinding.sidemenu.account.performClick()
        idle()
        // Each Account option is paired with the screen class it should open.
        val options = listOf(R.id.notification_settings to NotificationSettings::class, R.id.reviews to Reviewproducts_fragment::class,
            R.id.set_manager_passcode to Setpasscode::class, R.id.my_stores to Mystores::class,
            R.id.customer_complaints to CustomerComplaints::class, R.id.agreement to ViewAgreementFragment::class,
            R.id.bank_account_details to BankDetailFragment::class)
        for ((id, screen) in options) {
            main.findViewById<View>(id).performClick()
            // Account's sub-screens go into accframeLayout inside Account, not into the shell's
            // frameLayout.
            StandIn.waitFor { main.supportFragmentManager.findFragmentById(R.id.accframeLayout)?.javaClass == screen.java }
            settle()
            // The toolbar's back button must return to Account each time, so the next option can
            // be found.
            main.mBinding.toolbar.back.performClick()
            idle()
            assertEquals(app.getString(R.string.account), title())
        }
    }

    @Test
    fun anExpiredSessionSignsOut() {
        val signedIn = StandIn.signIn(backend)
        // The session is ended on the server before MainActivity starts, so its first request runs
        // with a token the server no longer accepts.
        StandIn.call("logout", SharedPreferenceHelper.get(MyConstant.token))
        main = Robolectric.buildActivity(MainActivity::class.java, signedIn).setup().get()
        StandIn.waitFor {
            // Each poll moves the clock by 200 ms, so the sign-out after the message is reached
            // after about ten polls.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)) // sign-out follows the message by 2 s
            shadowOf(main).nextStartedActivity?.component?.className == Login::class.java.name
        }
        // Signing out clears the stored token to an empty string.
        assertEquals("", SharedPreferenceHelper.get(MyConstant.token))
    }

    @Test
    fun aNotificationWithoutItsIdStillOpensItsScreen() {
        val signedIn = StandIn.signIn(backend)
        // type "order" opens Live orders although no noti_id comes with it.
        val controller = Robolectric.buildActivity(MainActivity::class.java, signedIn.putExtra("type", "order")).setup()
        main = controller.get()
        idle()
        assertEquals(app.getString(R.string.live_orders), title())
        // newIntent delivers a second notification intent to the running activity, which must
        // switch to Notifications.
        controller.newIntent(Intent(app, MainActivity::class.java).putExtra("type", "notification"))
        idle()
        assertEquals(app.getString(R.string.noti), title())
        assertTrue(shown() is NotificationsFragment)
    }

    @Test
    fun aRestartedWindowOpensAfresh() {
        val controller = Robolectric.buildActivity(MainActivity::class.java, StandIn.signIn(backend)).setup()
        main = controller.get()
        // An empty store_id means the first load is not done yet; the test waits for it before
        // navigating.
        StandIn.waitFor { SharedPreferenceHelper.get(MyConstant.store_id).isNotEmpty() }
        main.mBinding.sidemenu.account.performClick()
        idle()
        main.findViewById<View>(R.id.my_stores).performClick()
        StandIn.waitFor { main.supportFragmentManager.findFragmentById(R.id.accframeLayout) is Mystores }
        settle()
        controller.recreate() // e.g. the device turned
        main = controller.get()
        idle()
        // Recreation opens Sales in the main container, not the My stores sub-screen that was
        // showing.
        assertEquals(app.getString(R.string.sales), title())
        assertTrue(shown() is Salesfragment)
    }
}
