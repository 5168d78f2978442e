package com.example.quickdrinkvendor.profile

import android.app.DownloadManager
import android.view.inputmethod.EditorInfo
import com.example.quickdrinkvendor.StandIn
import com.example.quickdrinkvendor.fragments.Salesfragment
import com.example.quickdrinkvendor.fragments.Viewtransectionfragment
import com.google.gson.JsonObject
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.LocalDate
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "xlarge-land")
class MoneyTest : ProfileHost() {
    private val today = LocalDate.now()

    /** The seeded orders of the store (0: all stores) placed from the date to today. */
    private fun orders(from: LocalDate, store: Int = 1) = rows("orders").filter {
        (store == 0 || it["store_id"].asInt == store) && it["order_date"].asString.take(10) >= from.toString()
    }

    private fun total(o: JsonObject): Double = o["items"].asJsonArray.sumOf { it.asJsonObject["price"].asDouble * it.asJsonObject["quantity"].asInt } +
        (o["shipping_charges"] ?: backend.db["settings"].asJsonObject["shipping_charges"]).asDouble

    private fun count(l: List<JsonObject>, vararg status: String) = l.count { it["status"].asString in status }.toString()

    @Test
    fun salesFiguresMatchTheOrdersOfTheRangeAndStore() {
        val screen = show(Salesfragment(activity, this, this, this))
        settle()
        val from = today.minusDays(3)
        screen.mBinding.fromdate.performClick()
        pick(from)
        for (store in listOf(1, 0)) {
            if (store == 0) screen.mBinding.storespinner.setSelection(0)
            val l = orders(from, store)
            val sales = String.format(Locale.US, "%.2f", l.filter { it["status"].asString == "delivered" }.sumOf { total(it) })
            StandIn.waitFor { screen.mBinding.totalSales.text.toString() == sales && screen.mBinding.totalOrders.text == "${l.size}" }
            assertEquals(count(l, "delivered"), screen.mBinding.completed.text.toString())
            assertEquals(count(l, "cancelled", "refunded"), screen.mBinding.cancelled.text.toString())
            assertEquals(count(l, "returned"), screen.mBinding.returned.text.toString())
        }
        screen.mBinding.tvTransactions.performClick()
        assertEquals("alltransections", screens.last())
    }

    private fun transactions(from: LocalDate): Viewtransectionfragment {
        val screen = show(Viewtransectionfragment(activity, this, this))
        settle()
        screen.mBinding.fromdate.performClick()
        pick(from)
        settle()
        return screen
    }

    private fun shown(screen: Viewtransectionfragment) = screen.transectionslist.map { it.orderNo }

    @Test
    fun transactionsByStatusSearchAndPages() {
        val from = today.minusDays(6)
        val screen = transactions(from)
        val all = orders(from).map { it["order_no"].asString }
        StandIn.waitFor { shown(screen).size == all.size } // more than one page of 5: the list asks for the next one
        assertEquals(all.toSet(), shown(screen).toSet())
        assertEquals("${all.size}", screen.mBinding.total.text.toString())
        assertEquals(count(orders(from), "delivered"), screen.mBinding.completed.text.toString())

        screen.mBinding.deliverorders.performClick()
        val delivered = orders(from).filter { it["status"].asString == "delivered" }.map { it["order_no"].asString }
        StandIn.waitFor { shown(screen).toSet() == delivered.toSet() && shown(screen).size == delivered.size }

        screen.mBinding.searchorder.setText("QD1007")
        screen.mBinding.searchorder.onEditorAction(EditorInfo.IME_ACTION_DONE)
        StandIn.waitFor { shown(screen) == listOf("QD1007") }
    }

    @Test
    fun exportTheShownTransactionsAsCsv() {
        val from = today.minusDays(6)
        val screen = transactions(from)
        screen.mBinding.returnedorders.performClick()
        settle()
        screen.mBinding.tvDownload.performClick()
        val downloads = shadowOf(activity.getSystemService(DownloadManager::class.java))
        StandIn.waitFor { downloads.requestCount == 1 }
        val link = shadowOf(downloads.getRequest(0)).uri.toString()
        val csv = OkHttpClient().newCall(Request.Builder().url(link).build()).execute().use { it.body()!!.string() }.trim().lines()
        val returned = orders(from).filter { it["status"].asString == "returned" }.map { it["order_no"].asString }
        assertEquals("Order no,Customer,Store,Date,Status,Total", csv[0])
        assertEquals(returned, csv.drop(1).map { it.substringBefore(",").trim('"') })
    }
}
