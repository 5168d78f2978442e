/*
 * Checks the Sales figures and the All transactions list against the backend's seeded orders,
 * computing each expectation from the same rows the screens load. orders filters by store and by
 * date from a given day, total sums price times quantity plus shipping, and count tallies statuses
 * as the text a screen shows. sales and transactions walk the UI to each screen and, for
 * transactions, choose a from-date through the picker and then settle. The tests cover store
 * switching, status filters, search, paging by scrolling, stores with no default, and CSV export
 * through DownloadManager.
 */
package com.example.quickdrinkvendor.profile

import android.app.DownloadManager
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.RecyclerView
import com.example.quickdrinkvendor.R
import com.example.quickdrinkvendor.StandIn
import com.example.quickdrinkvendor.fragments.Salesfragment
import com.example.quickdrinkvendor.fragments.Viewtransectionfragment
import com.google.gson.JsonObject
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.time.LocalDate
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "xlarge-land")
class MoneyTest : ProfileBase() {
    /**
     * Taken once per test instance, and JUnit makes a new instance for every test.
     */
    private val today = LocalDate.now()

    /** The seeded orders of the store (0: all stores) placed from the date to today. */
    private fun orders(from: LocalDate, store: Int = 1) = rows("orders").filter {
        (store == 0 || it["store_id"].asInt == store) && it["order_date"].asString.take(10) >= from.toString()
    }

    /**
     * Example: items priced 2.5 ×2 and 1.0 ×1, with no shipping_charges member and a settings
     * charge of 3.0, total 5.0 + 1.0 + 3.0 = 9.0.
     */
    private fun total(o: JsonObject): Double = o["items"].asJsonArray.sumOf { it.asJsonObject["price"].asDouble * it.asJsonObject["quantity"].asInt } +
        (o["shipping_charges"] ?: backend.db["settings"].asJsonObject["shipping_charges"]).asDouble

    /**
     * The count is returned as a String so it compares directly with a TextView's text.
     */
    private fun count(l: List<JsonObject>, vararg status: String) = l.count { it["status"].asString in status }.toString()

    /** Sales, the first screen after sign-in. */
    private fun sales(): Salesfragment {
        open()
        assertEquals(app.getString(R.string.sales), title())
        // Sales sits in the main frame, not in the Account frame that inner() reads.
        return shown() as Salesfragment
    }

    @Test
    fun salesFiguresMatchTheOrdersOfTheRangeAndStore() {
        val screen = sales()
        val from = today.minusDays(3)
        screen.mBinding.fromdate.performClick()
        pick(from)
        // Store 1 comes first as the store in use after sign-in, and then 0 for all stores.
        for (store in listOf(1, 0)) {
            // Spinner position 0 is the all-stores choice, matching store 0 in orders.
            if (store == 0) screen.mBinding.storespinner.setSelection(0)
            val l = orders(from, store)
            // Only delivered orders count toward sales, formatted to two decimals in Locale.US so
            // the decimal mark is a dot.
            val sales = String.format(Locale.US, "%.2f", l.filter { it["status"].asString == "delivered" }.sumOf { total(it) })
            // The figures arrive asynchronously after each range or store change, so the test
            // polls until both sales and the order count match.
            StandIn.waitFor { screen.mBinding.totalSales.text.toString() == sales && screen.mBinding.totalOrders.text == "${l.size}" }
            assertEquals(count(l, "delivered"), screen.mBinding.completed.text.toString())
            // Cancelled on screen counts refunded orders as well.
            assertEquals(count(l, "cancelled", "refunded"), screen.mBinding.cancelled.text.toString())
            assertEquals(count(l, "returned"), screen.mBinding.returned.text.toString())
        }
        screen.mBinding.tvTransactions.performClick()
        StandIn.waitFor { shown() is Viewtransectionfragment }
        assertEquals(app.getString(R.string.all_transections), title())
    }

    /** Sales, All transactions, from the date given. */
    private fun transactions(from: LocalDate): Viewtransectionfragment {
        // Starting from sales() means each call signs in again.
        sales().mBinding.tvTransactions.performClick()
        StandIn.waitFor { shown() is Viewtransectionfragment }
        // The first settle lets the list's opening request finish before the date changes; the
        // second waits for the reload.
        settle()
        val screen = shown() as Viewtransectionfragment
        screen.mBinding.fromdate.performClick()
        pick(from)
        settle()
        return screen
    }

    /**
     * Order numbers are listed in the order the screen holds them.
     */
    private fun listed(screen: Viewtransectionfragment) = screen.transectionslist.map { it.orderNo }

    @Test
    fun transactionsByStatusSearchAndPages() {
        val from = today.minusDays(6)
        val screen = transactions(from)
        val all = orders(from).map { it["order_no"].asString }
        StandIn.waitFor { listed(screen).size == all.size } // more than one page of 5: the list asks for the next one
        // Set comparison ignores order, and the size wait above rules out duplicates.
        assertEquals(all.toSet(), listed(screen).toSet())
        assertEquals("${all.size}", screen.mBinding.total.text.toString())
        assertEquals(count(orders(from), "delivered"), screen.mBinding.completed.text.toString())

        screen.mBinding.deliverorders.performClick()
        val delivered = orders(from).filter { it["status"].asString == "delivered" }.map { it["order_no"].asString }
        // Both the set and the size are compared, so a repeated row fails the check.
        StandIn.waitFor { listed(screen).toSet() == delivered.toSet() && listed(screen).size == delivered.size }

        // The search runs only on the IME done action, not while the text changes.
        screen.mBinding.searchorder.setText("QD1007")
        screen.mBinding.searchorder.onEditorAction(EditorInfo.IME_ACTION_DONE)
        StandIn.waitFor { listed(screen) == listOf("QD1007") }

        // another store in the toolbar's chooser: the screen reopens for it, and Back returns to Sales
        main.mBinding.toolbar.storeview.performClick()
        // The store chooser is taken as the last shown dialog with a recyclerview.
        val stores = ShadowDialog.getShownDialogs().mapNotNull { it.findViewById<RecyclerView>(R.id.recyclerview) }.last()
        // Robolectric does not lay out dialog windows on its own, so the list is measured and laid
        // out by hand until both store rows are bound.
        StandIn.waitFor { stores.measure(0, 0); stores.layout(0, 0, 800, 800); stores.childCount == 2 }
        stores.getChildAt(1).findViewById<View>(R.id.layStore).performClick()
        // The screen reopened for store 2 is expected to list only that store's orders from today,
        // not the earlier from-date.
        val riverside = orders(today, 2).map { it["order_no"].asString }
        // The identity check skips the old screen, which may still be shown for a moment.
        StandIn.waitFor { (shown() as? Viewtransectionfragment)?.takeIf { it !== screen }?.let { listed(it).toSet() == riverside.toSet() } == true }
        assertEquals(app.getString(R.string.all_transections), title())
        // Back from All transactions returns to Sales rather than finishing the activity.
        main.mBinding.toolbar.back.performClick()
        idle()
        assertEquals(app.getString(R.string.sales), title())
        assertTrue(shown() is Salesfragment)
        assertFalse(main.isFinishing)
    }

    @Test
    fun laterPagesComeOneAtATimeAndKeepTheSearch() {
        // QD1004 serves as the template order for the copies below.
        val delivered = rows("orders").first { it["order_no"].asString == "QD1004" }
        // The loop adds 20 copies with ids 100–119 and order numbers QD2000–QD2019, so the list
        // spans several pages.
        repeat(20) { n -> backend.db.getAsJsonArray("orders").add(delivered.deepCopy().apply { addProperty("id", 100 + n); addProperty("order_no", "QD2%03d".format(n)) }) }
        val from = today.minusDays(6)
        val screen = transactions(from)
        val rv = screen.mBinding.inventoryProducts.inventoryRecyclerview
        // StandIn receives the recycler and a reader of the screen's page.
        StandIn.scrollsOnePageAtATime(rv) { screen.page }
        val all = orders(from).map { it["order_no"].asString }
        // Each poll scrolls 2000 pixels further down to reach the next page, until every order is
        // listed.
        StandIn.waitFor { rv.scrollBy(0, 2000); listed(screen).size == all.size }
        assertEquals(all.toSet(), listed(screen).toSet())

        // The prefix QD100 matches seeded order numbers and none of the QD2 copies.
        screen.mBinding.searchorder.setText("QD100")
        screen.mBinding.searchorder.onEditorAction(EditorInfo.IME_ACTION_DONE)
        val found = all.filter { it.startsWith("QD100") }
        // The wait stops as soon as enough rows appear. settle then lets late pages land, so the
        // exact size check catches duplicates.
        StandIn.waitFor { rv.scrollBy(0, 2000); listed(screen).size >= found.size }
        settle()
        assertEquals(found.toSet(), listed(screen).toSet())
        assertEquals(found.size, listed(screen).size)
    }

    @Test
    fun transactionsOpenWhenNoStoreIsMarkedDefault() {
        val sales = sales()
        // Cleared after Sales is already open, so only the transactions screen meets stores
        // without a default.
        rows("stores").forEach { it.addProperty("is_default", 0) }
        sales.mBinding.tvTransactions.performClick()
        StandIn.waitFor { shown() is Viewtransectionfragment }
        val screen = shown() as Viewtransectionfragment
        val everyStore = orders(today, 0).map { it["order_no"].asString }
        StandIn.waitFor { listed(screen).toSet() == everyStore.toSet() }
        // With no default store, the spinner sits on the all-stores entry.
        assertEquals(0, screen.mBinding.storespinner.selectedItemPosition)
    }

    @Test
    fun exportTheShownTransactionsAsCsv() {
        val from = today.minusDays(6)
        val screen = transactions(from)
        // The returned filter decides which rows the export should contain.
        screen.mBinding.returnedorders.performClick()
        settle()
        screen.mBinding.tvDownload.performClick()
        val downloads = shadowOf(main.getSystemService(DownloadManager::class.java))
        StandIn.waitFor { downloads.requestCount == 1 }
        // The first request queued with the shadow DownloadManager gives the CSV's URL.
        val link = shadowOf(downloads.getRequest(0)).uri.toString()
        // The file is fetched over HTTP with OkHttp, trimmed of its trailing newline and split
        // into lines.
        val csv = OkHttpClient().newCall(Request.Builder().url(link).build()).execute().use { it.body()!!.string() }.trim().lines()
        val returned = orders(from).filter { it["status"].asString == "returned" }.map { it["order_no"].asString }
        assertEquals("Order no,Customer,Store,Date,Status,Total", csv[0])
        // Unlike the set checks above, this compares lists, so the rows must follow the seeded
        // order. Quotes are stripped from the first column.
        assertEquals(returned, csv.drop(1).map { it.substringBefore(",").trim('"') })
    }
}
