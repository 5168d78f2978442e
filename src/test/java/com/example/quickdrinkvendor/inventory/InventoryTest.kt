package com.example.quickdrinkvendor.inventory

import android.content.DialogInterface
import android.os.Bundle
import android.view.inputmethod.EditorInfo
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.example.quickdrinkvendor.Adapters.AddinventoryAdapter
import com.example.quickdrinkvendor.Adapters.Inventory_productsadapter
import com.example.quickdrinkvendor.R
import com.example.quickdrinkvendor.StandIn
import com.example.quickdrinkvendor.fragments.AddCustomInventory
import com.example.quickdrinkvendor.fragments.Inventory_fragment
import com.example.quickdrinkvendor.interface_.Handlenoticount
import com.example.quickdrinkvendor.interface_.Manageeditprofile
import com.example.quickdrinkvendor.utils.MyConstant
import com.example.quickdrinkvendor.utils.SharedPreferenceHelper
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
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

/** The inventory screens hosted as MainActivity hosts them, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "xlarge-land")
class InventoryTest {
    class Host : AppCompatActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(R.style.AppTheme)
            super.onCreate(savedInstanceState)
        }
    }

    private lateinit var backend: VendorBackend
    private lateinit var activity: Host
    private val opened = ArrayList<String>()
    private val nav = object : Manageeditprofile { override fun manageprofile(fragmentname: String) { opened.add(fragmentname) } }
    private val badge = object : Handlenoticount { override fun getnoticount(count: Int) {} }

    @Before
    fun setUp() {
        backend = StandIn.start()
        activity = Robolectric.buildActivity(Host::class.java).setup().get()
        StandIn.signIn(activity)
    }

    @After
    fun tearDown() {
        System.clearProperty("robolectric.useRealSpinnerSelection")
        backend.stop()
    }

    private fun <T : Fragment> host(f: T): T = f.also { activity.supportFragmentManager.beginTransaction().add(android.R.id.content, it).commitNow() }

    /** The seed's variants (attr ids) of a category, in catalogue order. */
    private fun attrs(category: Int) = backend.db.getAsJsonArray("products").map { it.asJsonObject }
        .filter { category == 0 || it["category_id"].asInt == category }
        .flatMap { p -> p.getAsJsonArray("variants").map { it.asJsonObject["attr_id"].asInt } }

    /** Opens Inventory and scrolls down until every page is in, then back to the top. */
    private fun inventory() = host(Inventory_fragment(activity, nav, badge)).also { f ->
        val rv = f.mBinding.inventoryProducts.inventoryRecyclerview
        StandIn.waitFor(30) { rv.scrollBy(0, 2000); f.inventoryproducts.size == attrs(0).size && f.categoryList.size == 3 && f.fiterslist.isNotEmpty() }
        rv.scrollToPosition(0)
        StandIn.waitFor { rv.findViewHolderForAdapterPosition(0) != null }
    }

    private fun rows(rv: RecyclerView) = (0 until rv.childCount).map { rv.getChildAt(it) }
    private fun names(rv: RecyclerView) = rows(rv).map { it.findViewById<TextView>(R.id.product_name).text.toString() }
    private fun shown(f: Inventory_fragment) = names(f.mBinding.inventoryProducts.inventoryRecyclerview)
    private fun chip(rv: RecyclerView, name: String) = rows(rv).map { it.findViewById<TextView>(R.id.tvTextView) }.first { it.text == name }
    private fun row(f: Inventory_fragment, position: Int) =
        (f.mBinding.inventoryProducts.inventoryRecyclerview.findViewHolderForAdapterPosition(position) as Inventory_productsadapter.Holder).binding

    /** Waits for the app's message alert and presses its OK. */
    private fun ok(message: String) {
        StandIn.waitFor { ShadowAlertDialog.getLatestAlertDialog()?.let { it.isShowing && shadowOf(it).message == message } == true }
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    private fun stock(attr: Int) = backend.db.getAsJsonArray("inventory")?.map { it.asJsonObject }
        ?.firstOrNull { it["attr_id"].asInt == attr && it["store_id"].asString == SharedPreferenceHelper.get(MyConstant.store_id) }

    @Test
    fun browseByCategoryAndSubCategoryWithPaging() {
        val f = inventory()
        assertTrue(f.totalrec > 1)
        assertEquals(attrs(0).size, f.mBinding.inventoryProducts.inventoryRecyclerview.adapter!!.itemCount)
        chip(f.mBinding.inventoryCategoryRv, "Beer").performClick()
        StandIn.waitFor { shown(f) == listOf("Harbour Lager", "Harbour Lager", "Copper Ale") && f.sub_categoryList.size == 2 }
        chip(f.mBinding.inventorySubcategoryRv, "Ale").performClick()
        StandIn.waitFor { shown(f) == listOf("Copper Ale") }
    }

    @Test
    fun categoryFilterReturnsOnlyThatCategory() {
        val f = inventory()
        chip(f.mBinding.inventoryCategoryRv, "Water").performClick()
        StandIn.waitFor { f.inventoryproducts.map { it.attrId } == attrs(3) }
        repeat(20) { shadowOf(android.os.Looper.getMainLooper()).idle(); Thread.sleep(10) }
        assertEquals(attrs(3), f.inventoryproducts.map { it.attrId })
        assertEquals(listOf("Spring Water", "Spring Water", "Bubbly Water"), shown(f))
    }

    @Test
    fun searchProducts() {
        val f = inventory()
        f.mBinding.productSearchtext.setText("lager")
        StandIn.waitFor { f.sugg_list == listOf("Harbour Lager") }
        val suggestions = ListView(activity).apply { adapter = f.mBinding.productSearchtext.adapter }
        f.mBinding.productSearchtext.onItemClickListener.onItemClick(suggestions, null, 0, 0)
        StandIn.waitFor { shown(f) == listOf("Harbour Lager", "Harbour Lager") }
    }

    @Test
    fun filterByCustomList() {
        backend.db.add("custom_lists", JsonParser().parse(
            """[{"id":1,"vendor_id":${SharedPreferenceHelper.get(MyConstant.user_id)},"name":"Party","attr_ids":[6,9]}]"""))
        val f = inventory()
        assertEquals(listOf("All products", "Party"), f.fiterslist)
        System.setProperty("robolectric.useRealSpinnerSelection", "true") // a pick reports once, as on a device
        f.mBinding.ordersspinner.setSelection(1)
        StandIn.waitFor { shown(f) == listOf("Harbour Lager", "Spring Water") }
    }

    @Test
    fun changeAvailabilityAndPricesAndSave() {
        val f = inventory()
        assertTrue(!f.mBinding.tvSave.isEnabled)
        row(f, 0).sellingPrice.setText("1.50")
        row(f, 0).discount.setText("0.20")
        row(f, 0).discount.onEditorAction(EditorInfo.IME_ACTION_DONE)
        row(f, 0).availability.performClick()
        assertTrue(f.mBinding.tvSave.isEnabled)
        assertEquals(1, f.inventory_save_list.size)
        f.mBinding.tvSave.performClick()
        ok(activity.getString(R.string.save_inventory))
        StandIn.waitFor { f.inventoryproducts.size == attrs(0).size && f.inventory_save_list.isEmpty() }
        val saved = stock(attrs(0)[0])!!
        assertEquals(listOf("1", "1.50", "0.20"), listOf("availability", "selling_price", "discount_price").map { saved[it].asString })
        StandIn.waitFor { row(f, 0).sellingPrice.text.toString() == "1.50" && row(f, 0).availability.isChecked }
    }

    @Test
    fun unsavedEditsAskToSaveOrDiscard() {
        val f = inventory()
        row(f, 0).sellingPrice.setText("9.99")
        row(f, 0).sellingPrice.onEditorAction(EditorInfo.IME_ACTION_DONE)
        chip(f.mBinding.inventoryCategoryRv, "Beer").performClick()
        StandIn.waitFor { (ShadowDialog.getLatestDialog() as? androidx.appcompat.app.AlertDialog)?.isShowing == true }
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        StandIn.waitFor { shown(f) == listOf("Harbour Lager", "Harbour Lager", "Copper Ale") }
        assertTrue(f.inventory_save_list.isEmpty())
        assertEquals(null, stock(attrs(0)[0]))
    }

    private fun addCustom() = host(AddCustomInventory(activity, nav, badge)).also { f ->
        StandIn.waitFor { f.inventoryproducts.size == attrs(0).size }
    }

    /** Names the list in the dialog, saves it and answers the result; the saved list's attr ids. */
    private fun saveList(f: AddCustomInventory, name: String): List<Int> {
        f.mBinding.savecustomlist.performClick()
        f.addcustomlistDialog.listname.setText(name)
        f.addcustomlistDialog.dialog.findViewById<TextView>(R.id.submit).performClick()
        ok("Custom list saved")
        StandIn.waitFor { opened == listOf("Inventory") && !f.addcustomlistDialog.dialog.isShowing }
        val list = backend.db.getAsJsonArray("custom_lists").map { it.asJsonObject }.single { it["name"].asString == name }
        return list.getAsJsonArray("attr_ids").map { it.asInt }
    }

    @Test
    fun createCustomListFromSelectedProducts() {
        val f = addCustom()
        val rv = f.mBinding.inventoryProducts.inventoryRecyclerview
        listOf(0, 2).forEach { (rv.findViewHolderForAdapterPosition(it) as AddinventoryAdapter.Holder).binding.selitem.performClick() }
        assertEquals(listOf(attrs(0)[0], attrs(0)[2]), saveList(f, "Weekend"))
    }

    @Test
    fun selectAll() {
        val f = addCustom()
        f.mBinding.inventoryProducts.selall.performClick()
        val rv = f.mBinding.inventoryProducts.inventoryRecyclerview
        StandIn.waitFor { rv.childCount > 0 && rows(rv).all { it.findViewById<android.widget.CheckBox>(R.id.selitem).isChecked } }
        assertEquals(attrs(0), saveList(f, "Everything").sorted())
    }
}
