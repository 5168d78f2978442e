/*
 * Exercises the Inventory and custom-list fragments end to end. Each test starts a VendorBackend
 * on a free port, signs in through the app's own screens with StandIn.openMain and opens Inventory
 * from the side menu. It then drives views and checks both fragment fields and the backend's db
 * JSON. Expected id lists are built from the seed through attrs, so checks follow whatever
 * products the backend holds. Answers land on the main looper, so every check waits through
 * StandIn.waitFor or settle after an action. The fixed xlarge-land qualifiers decide how many rows
 * fit before the list can scroll, which the paging checks depend on.
 */
package com.example.quickdrinkvendor.inventory

import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.quickdrinkvendor.Activities.MainActivity
import com.example.quickdrinkvendor.Adapters.AddinventoryAdapter
import com.example.quickdrinkvendor.Adapters.Inventory_productsadapter
import com.example.quickdrinkvendor.R
import com.example.quickdrinkvendor.StandIn
import com.example.quickdrinkvendor.fragments.AddCustomInventory
import com.example.quickdrinkvendor.fragments.Inventory_fragment
import com.example.quickdrinkvendor.shell.Screens
import com.example.quickdrinkvendor.utils.MyConstant
import com.example.quickdrinkvendor.utils.SharedPreferenceHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowListPopupWindow
import stubs.backend.VendorBackend

/** The inventory screens as MainActivity opens them after a fresh sign-in, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "xlarge-land")
class InventoryTest {
    /**
     * A new backend for each test, so db edits such as page_size stay within that test.
     */
    private lateinit var backend: VendorBackend
    private lateinit var main: MainActivity

    @Before fun start() {
        backend = StandIn.start()
    }

    @After fun stop() {
        // Only the custom-list filter test sets this property. Clearing it gives later tests the
        // default spinner behaviour.
        System.clearProperty("robolectric.useRealSpinnerSelection")
        // StandIn.stop also idles the looper so late answers land in this test rather than the
        // next.
        StandIn.stop(backend)
    }

    /**
     * A fixed run of twenty idle-and-sleep rounds, for answers no condition waits on, such as one
     * more page that could still arrive and change a list.
     */
    private fun settle() = repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }

    /** Scrolls to the end until every product is in, then checks they came in catalogue order. */
    private fun scrollsInEveryProduct(rv: RecyclerView, ids: () -> List<Int?>) {
        // Each round scrolls 2000px further to pull in the next page. It ends when the list holds
        // as many products as the seed has variants across all categories; category 0 means no
        // filter.
        StandIn.waitFor { rv.scrollBy(0, 2000); ids().size == attrs(0).size }
        settle()
        // After settling, a late extra or repeated page would change the list, so this also checks
        // that none came.
        assertEquals(attrs(0), ids())
    }
    private fun shown() = main.supportFragmentManager.findFragmentById(R.id.frameLayout)
    private fun title() = main.mBinding.toolbar.title.text.toString()

    /** The seed's variants (attr ids) of a category, in catalogue order. */
    private fun attrs(category: Int) = backend.db.getAsJsonArray("products").map { it.asJsonObject }
        .filter { category == 0 || it["category_id"].asInt == category }
        .flatMap { p -> p.getAsJsonArray("variants").map { it.asJsonObject["attr_id"].asInt } }

    /** Signs in, opens Inventory from the side menu and scrolls down until every page is in, then back to the top. */
    private fun inventory(): Inventory_fragment {
        // openMain returns only once a store id is stored, which stock() relies on.
        main = StandIn.openMain(backend)
        main.mBinding.sidemenu.inventory.performClick()
        StandIn.waitFor { shown() is Inventory_fragment }
        assertEquals(main.getString(R.string.inventory), title())
        // current() blocks until products, categories and custom-list filters have all loaded.
        return current()
    }

    /** The Inventory screen shown, scrolled (once page 1 is in) until all pages, categories and custom lists are in. */
    private fun current() = (shown() as Inventory_fragment).also { f ->
        val rv = f.mBinding.inventoryProducts.inventoryRecyclerview
        // Scrolling starts only after page 1 is in. The wait ends when every seed variant is
        // loaded, categoryList has 3 entries and the filter list is filled. It allows 30 seconds
        // because each page is its own round trip.
        StandIn.waitFor(30) { if (f.inventoryproducts.isNotEmpty()) rv.scrollBy(0, 2000); f.inventoryproducts.size == attrs(0).size && f.categoryList.size == 3 && f.fiterslist.isNotEmpty() }
        // Back to the top, then wait for row 0's holder. row() looks holders up by position and
        // its cast fails for rows not laid out.
        rv.scrollToPosition(0)
        StandIn.waitFor { rv.findViewHolderForAdapterPosition(0) != null }
    }

    /**
     * Only attached children, so these are the rows currently on screen, not the whole adapter.
     */
    private fun rows(rv: RecyclerView) = (0 until rv.childCount).map { rv.getChildAt(it) }
    private fun names(f: Inventory_fragment) = rows(f.mBinding.inventoryProducts.inventoryRecyclerview).map { it.findViewById<TextView>(R.id.product_name).text.toString() }
    /**
     * The first visible chip with that exact text. It throws NoSuchElementException if none is on
     * screen.
     */
    private fun chip(rv: RecyclerView, name: String) = rows(rv).map { it.findViewById<TextView>(R.id.tvTextView) }.first { it.text == name }
    private fun row(f: Inventory_fragment, position: Int) =
        (f.mBinding.inventoryProducts.inventoryRecyclerview.findViewHolderForAdapterPosition(position) as Inventory_productsadapter.Holder).binding

    /**
     * Null when the backend has no inventory array yet, or no row for that attr in the signed-in
     * store. The store id comes from SharedPreferenceHelper, as stored during openMain.
     */
    private fun stock(attr: Int) = backend.db.getAsJsonArray("inventory")?.map { it.asJsonObject }
        ?.firstOrNull { it["attr_id"].asInt == attr && it["store_id"].asString == SharedPreferenceHelper.get(MyConstant.store_id) }

    @Test
    fun aFreshSignInOpensInventoryByCategoryAndSubCategoryWithPaging() {
        val f = inventory()
        // More than one page in total, so reaching the full count above needed paging.
        assertTrue(f.totalrec > 1)
        assertEquals(attrs(0).size, f.mBinding.inventoryProducts.inventoryRecyclerview.adapter!!.itemCount)
        chip(f.mBinding.inventoryCategoryRv, "Beer").performClick()
        // Picking the chip must narrow the rows and load two sub-categories. One product appears
        // twice because attrs yields one entry per variant.
        StandIn.waitFor { names(f) == listOf("Harbour Lager", "Harbour Lager", "Copper Ale") && f.sub_categoryList.size == 2 }
        settle()
        // The test expects the Beer chip to be seed category 2, loaded in catalogue order.
        assertEquals(attrs(2), f.inventoryproducts.map { it.attrId })
        chip(f.mBinding.inventorySubcategoryRv, "Ale").performClick()
        StandIn.waitFor { names(f) == listOf("Copper Ale") }
    }

    @Test
    fun searchProducts() {
        val f = inventory()
        f.mBinding.productSearchtext.setText("lager")
        StandIn.waitFor { f.sugg_list == listOf("Harbour Lager") }
        f.mBinding.productSearchtext.showDropDown()
        // The popup's list needs a measure and layout before performItemClick can find row 0.
        // Picking the suggestion loads that product's variants.
        ShadowListPopupWindow.getLatestListPopupWindow().apply { listView!!.run { measure(0, 0); layout(0, 0, 800, 400) }; performItemClick(0) }
        StandIn.waitFor { names(f) == listOf("Harbour Lager", "Harbour Lager") }
    }

    @Test
    fun changeAvailabilityAndPricesAndSave() {
        val f = inventory()
        // Save starts disabled: there are no edits yet.
        assertTrue(!f.mBinding.tvSave.isEnabled)
        row(f, 0).sellingPrice.setText("1.50")
        row(f, 0).discount.setText("0.20")
        // The Done action commits the typed discount into the row's pending edit.
        row(f, 0).discount.onEditorAction(EditorInfo.IME_ACTION_DONE)
        row(f, 0).availability.performClick()
        assertTrue(f.mBinding.tvSave.isEnabled)
        // Price, discount and availability on one row make a single pending entry, not three.
        assertEquals(1, f.inventory_save_list.size)
        f.mBinding.tvSave.performClick()
        Screens.confirm(main.getString(R.string.save_inventory))
        // current() waits for the list to reload after the save.
        current()
        assertTrue(f.inventory_save_list.isEmpty())
        val saved = stock(attrs(0)[0])!!
        // The backend keeps the values as sent: 1.50 stays 1.50, and availability is 1.
        assertEquals(listOf("1", "1.50", "0.20"), listOf("availability", "selling_price", "discount_price").map { saved[it].asString })
        StandIn.waitFor { row(f, 0).sellingPrice.text.toString() == "1.50" && row(f, 0).availability.isChecked }
    }

    @Test
    fun unsavedEditsAreDiscardedBeforeAFilter() {
        val f = inventory()
        row(f, 0).sellingPrice.setText("9.99")
        row(f, 0).sellingPrice.onEditorAction(EditorInfo.IME_ACTION_DONE)
        chip(f.mBinding.inventoryCategoryRv, "Beer").performClick()
        StandIn.waitFor { Screens.alertText() == main.getString(R.string.inventory_alert) }
        // button2 is the dialog's negative button: the pending edit is dropped and the filter goes
        // ahead.
        ShadowDialog.getShownDialogs().last { it.isShowing }.findViewById<View>(android.R.id.button2).performClick()
        StandIn.waitFor { names(f) == listOf("Harbour Lager", "Harbour Lager", "Copper Ale") }
        assertTrue(f.inventory_save_list.isEmpty())
        // Discarding sends nothing, so the backend still has no stock row for that product.
        assertEquals(null, stock(attrs(0)[0]))
    }

    @Test
    fun scrollingAsksForOnePageAtATime() {
        // Set before sign-in, so every inventory page, page 1 included, holds two products.
        backend.db["settings"].asJsonObject.addProperty("page_size", 2)
        main = StandIn.openMain(backend)
        main.mBinding.sidemenu.inventory.performClick()
        StandIn.waitFor { shown() is Inventory_fragment }
        val f = shown() as Inventory_fragment
        val rv = f.mBinding.inventoryProducts.inventoryRecyclerview
        StandIn.scrollsOnePageAtATime(rv) { f.page }
        scrollsInEveryProduct(rv) { f.inventoryproducts.map { it.attrId } }
    }

    @Test
    fun aSearchKeepsItsWordOnLaterPagesAndAfterADiscardOrASave() {
        val f = inventory()
        // Set after the full load, so every later load comes one product per page.
        backend.db["settings"].asJsonObject.addProperty("page_size", 1)
        // The first two variants of category 2, the ones the picked search should list.
        val lager = attrs(2).take(2)
        row(f, 0).sellingPrice.setText("9.99")
        row(f, 0).sellingPrice.onEditorAction(EditorInfo.IME_ACTION_DONE)
        f.mBinding.productSearchtext.setText("lager")
        StandIn.waitFor { f.sugg_list == listOf("Harbour Lager") }
        f.mBinding.productSearchtext.showDropDown()
        ShadowListPopupWindow.getLatestListPopupWindow().apply { listView!!.run { measure(0, 0); layout(0, 0, 800, 400) }; performItemClick(0) }
        StandIn.waitFor { Screens.alertText() == main.getString(R.string.inventory_alert) }
        // Discard, after which the search goes ahead.
        ShadowDialog.getShownDialogs().last { it.isShowing }.findViewById<View>(android.R.id.button2).performClick()
        // With one product per page this needs two loads, so page 2 must still carry the search
        // word.
        StandIn.waitFor { f.inventoryproducts.map { it.attrId } == lager }
        settle()
        assertEquals(lager, f.inventoryproducts.map { it.attrId })
        row(f, 1).sellingPrice.setText("9.00")
        row(f, 1).sellingPrice.onEditorAction(EditorInfo.IME_ACTION_DONE)
        f.mBinding.tvSave.performClick()
        Screens.confirm(main.getString(R.string.save_inventory))
        // After the save the list reloads, and it must still be the search result, not the whole
        // catalogue.
        StandIn.waitFor { f.inventoryproducts.map { it.attrId } == lager }
        settle()
        assertEquals(lager, f.inventoryproducts.map { it.attrId })
        assertEquals("9.00", stock(lager[1])!!["selling_price"].asString)
    }

    @Test
    fun theListCanBeScrolledWhilePendingEditsAreSaved() {
        val f = inventory()
        row(f, 0).sellingPrice.setText("9.99")
        row(f, 0).sellingPrice.onEditorAction(EditorInfo.IME_ACTION_DONE)
        chip(f.mBinding.inventoryCategoryRv, "Beer").performClick()
        StandIn.waitFor { Screens.alertText() == main.getString(R.string.inventory_alert) }
        // button1 is the positive button: the pending edit is saved before the filter applies.
        ShadowDialog.getShownDialogs().last { it.isShowing }.findViewById<View>(android.R.id.button1).performClick()
        // Scrolling while the save is pending must not break the reload that follows.
        f.mBinding.inventoryProducts.inventoryRecyclerview.scrollBy(0, 600) // while the save is on its way
        Screens.confirm(main.getString(R.string.save_inventory))
        StandIn.waitFor { names(f) == listOf("Harbour Lager", "Harbour Lager", "Copper Ale") }
        // The edit made before the filter is what the backend stored.
        assertEquals("9.99", stock(attrs(0)[0])!!["selling_price"].asString)
    }

    /** Opens the custom-list screen from Inventory's own control, once its products are in. */
    private fun addCustom(): AddCustomInventory {
        inventory().mBinding.addcustomlist.performClick()
        StandIn.waitFor { shown() is AddCustomInventory }
        assertEquals(main.getString(R.string.custominventory), title())
        // Waits until every product is in, so selections by position hit real rows.
        return (shown() as AddCustomInventory).also { f -> StandIn.waitFor { f.inventoryproducts.size == attrs(0).size } }
    }

    /** Names the list in the dialog and saves it; back on Inventory, the saved list's attr ids. */
    private fun saveList(f: AddCustomInventory, name: String): List<Int> {
        f.mBinding.savecustomlist.performClick()
        f.addcustomlistDialog.listname.setText(name)
        // Submitting the named list starts the save; Screens.confirm then accepts the result
        // message.
        f.addcustomlistDialog.dialog.findViewById<TextView>(R.id.submit).performClick()
        Screens.confirm("Custom list saved")
        // Back on Inventory only once the naming dialog has closed.
        StandIn.waitFor { shown() is Inventory_fragment && !f.addcustomlistDialog.dialog.isShowing }
        assertEquals(main.getString(R.string.inventory), title())
        // single fails if zero or several lists carry the name, so names must be unique across a
        // test.
        val list = backend.db.getAsJsonArray("custom_lists").map { it.asJsonObject }.single { it["name"].asString == name }
        return list.getAsJsonArray("attr_ids").map { it.asInt }
    }

    @Test
    fun createCustomListFromSelectionAndFilterByIt() {
        val f = addCustom()
        val rv = f.mBinding.inventoryProducts.inventoryRecyclerview
        // Ticks rows 0 and 2. Their ids must be saved in that order.
        listOf(0, 2).forEach { (rv.findViewHolderForAdapterPosition(it) as AddinventoryAdapter.Holder).binding.selitem.performClick() }
        assertEquals(listOf(attrs(0)[0], attrs(0)[2]), saveList(f, "Weekend"))
        val inventory = current()
        // The filter spinner holds the all-products entry followed by the new list.
        assertEquals(listOf(main.getString(R.string.allproducts), "Weekend"), inventory.fiterslist)
        System.setProperty("robolectric.useRealSpinnerSelection", "true") // a pick reports once, as on a device
        // Index 1 is the list just saved, so only its two products should show.
        inventory.mBinding.ordersspinner.setSelection(1)
        StandIn.waitFor { names(inventory) == listOf("Fizz Cola", "Cherry Fizz") }
    }

    @Test
    fun selectAll() {
        val f = addCustom()
        f.mBinding.inventoryProducts.selall.performClick()
        val rv = f.mBinding.inventoryProducts.inventoryRecyclerview
        StandIn.waitFor { rv.childCount > 0 && rows(rv).all { it.findViewById<CheckBox>(R.id.selitem).isChecked } }
        // A second tap clears every tick, and the selection array must empty with it.
        f.mBinding.inventoryProducts.selall.performClick() // unticked: nothing is picked
        StandIn.waitFor { rv.childCount > 0 && rows(rv).none { it.findViewById<CheckBox>(R.id.selitem).isChecked } }
        assertTrue(f.selecteditemsaray.isEmpty())
        f.mBinding.inventoryProducts.selall.performClick()
        StandIn.waitFor { rv.childCount > 0 && rows(rv).all { it.findViewById<CheckBox>(R.id.selitem).isChecked } }
        // Sorting ignores the order ids were saved in. This matches only while the seed's
        // catalogue order is ascending id order.
        assertEquals(attrs(0), saveList(f, "Everything").sorted())
    }

    @Test
    fun theCustomListAsksForOnePageAtATime() {
        inventory()
        // Set after the first Inventory load, so the custom-list screen pages one product at a
        // time.
        backend.db["settings"].asJsonObject.addProperty("page_size", 1)
        val f = synchronized(backend) { // the stand-in holds page 1 while the list is made short, so that pages are left once it is full
            main.findViewById<View>(R.id.addcustomlist).performClick()
            // One idle attaches the new fragment, so its view can be shrunk before page 1 is
            // answered.
            shadowOf(Looper.getMainLooper()).idle()
            (shown() as AddCustomInventory).also { it.mBinding.inventoryProducts.swiphalferef.layoutParams.height = 200 }
        }
        val rv = f.mBinding.inventoryProducts.inventoryRecyclerview
        StandIn.scrollsOnePageAtATime(rv) { f.page }
        scrollsInEveryProduct(rv) { f.inventoryproducts.map { it.attrId } }
    }

    @Test
    fun searchThenLoadTheNextPageOfTheSearch() {
        val f = addCustom()
        // Seed products whose name contains er in any case, expanded to one id per variant, in
        // catalogue order.
        val found = backend.db.getAsJsonArray("products").map { it.asJsonObject }.filter { it["name"].asString.contains("er", true) }
            .flatMap { p -> p.getAsJsonArray("variants").map { it.asJsonObject["attr_id"].asInt } }
        assertTrue(found.size > 5) // more than one page
        f.mBinding.productSearchtext.setText("er")
        // The Done action starts the search for the typed word.
        f.mBinding.productSearchtext.onEditorAction(EditorInfo.IME_ACTION_DONE)
        // At least the expected count, since another page may still arrive. The exact comparison
        // comes after settle.
        StandIn.waitFor { f.inventoryproducts.size >= found.size }
        settle()
        assertEquals(found, f.inventoryproducts.map { it.attrId })
    }
}
