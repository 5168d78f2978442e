/*
 * Tests the product request screen opened from the side menu: adding, validating, editing and
 * deleting requests stored in the backend's product_requests table. open can first seed one
 * request through StandIn.call with the signed-in token. It then waits until all four option lists
 * have loaded, because spinner selections made earlier would have no items to pick. saved reads
 * one field of the single request row and fails if there is not exactly one.
 */
package com.example.quickdrinkvendor.notifications

import android.view.View
import androidx.appcompat.app.AlertDialog
import com.example.quickdrinkvendor.R
import com.example.quickdrinkvendor.StandIn
import com.example.quickdrinkvendor.fragments.AddProductFragment
import com.example.quickdrinkvendor.utils.MyConstant
import com.example.quickdrinkvendor.utils.SharedPreferenceHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

class ProductRequestTest : ScreenTest() {

    private fun open(request: Boolean): AddProductFragment {
        if (request) StandIn.call("addProductRequest", SharedPreferenceHelper.get(MyConstant.token), "name" to "Ginger Beer",
            "description" to "Spicy", "size_id" to "2", "flavour_id" to "1", "packaging_id" to "2", "category_id" to "1", "child_category_id" to "2")
        val screen = tap<AddProductFragment>(main.mBinding.sidemenu.addProductRequest)
        StandIn.waitFor { screen.categoryList.size == 3 && screen.sizeList.size == 4 && screen.flavourList.size == 3 && screen.packagingList.size == 3 }
        return screen
    }

    private fun saved(key: String) = table("product_requests").single()[key].asString

    @Test
    fun addsARequest() {
        val screen = open(false)
        screen.mBinding.name.setText("Ginger Beer")
        screen.mBinding.size.setSelection(2)
        screen.mBinding.flavour.setSelection(1)
        screen.mBinding.packaging.setSelection(2)
        screen.mBinding.category.setSelection(1)
        // Subcategories arrive only after a category is picked, so the test waits for them before
        // selecting position 2.
        StandIn.waitFor { screen.subcategoryList.size == 2 }
        screen.mBinding.subcategory.setSelection(2)
        screen.mBinding.submit.performClick()
        assertEquals("Product request sent", alert())
        // Spinner positions match the stored ids here: size position 2 is saved as size_id "2",
        // flavour position 1 as "1", and so on.
        assertEquals(listOf("Ginger Beer", "2", "1", "2", "1", "2"),
            listOf("name", "size_id", "flavour_id", "packaging_id", "category_id", "child_category_id").map { saved(it) })
        assertEquals(listOf("Ginger Beer"), rows(screen.mBinding.recyclerview, R.id.tvName, 1))
    }

    @Test
    fun refusesARequestWithoutAName() {
        val screen = open(false)
        screen.mBinding.category.setSelection(1)
        screen.mBinding.submit.performClick()
        assertEquals("Please enter the product name.", alert())
        assertTrue(table("product_requests").isEmpty())
    }

    @Test
    fun opensTheDetailAndSavesAnEdit() {
        val screen = open(true)
        rows(screen.mBinding.recyclerview, R.id.tvName, 1)
        row(screen.mBinding.recyclerview, 0).performClick()
        // product_id becomes non-zero once the tapped request's detail has filled the form.
        StandIn.waitFor { screen.product_id != 0 }
        assertEquals("Spicy", screen.mBinding.description.text.toString())
        // The seeded ids 2, 1, 2, 1, 2 come back as the same spinner positions, just as in the add
        // test.
        assertEquals(listOf(2, 1, 2, 1, 2), listOf(screen.mBinding.size, screen.mBinding.flavour, screen.mBinding.packaging,
            screen.mBinding.category, screen.mBinding.subcategory).map { it.selectedItemPosition })
        screen.mBinding.name.setText("Ginger Beer Zero")
        screen.mBinding.submit.performClick()
        assertEquals("Product request updated", alert())
        // The edit updates the one row; a second row would make saved fail.
        assertEquals(listOf("Ginger Beer Zero", "2"), listOf(saved("name"), saved("child_category_id")))
    }

    @Test
    fun deletesARequestAfterAsking() {
        val screen = open(true)
        rows(screen.mBinding.recyclerview, R.id.tvName, 1)
        row(screen.mBinding.recyclerview, 0).findViewById<View>(R.id.delete).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Deletion completes asynchronously, so both the backend row and the screen's list must be
        // gone before the no-data view is checked.
        StandIn.waitFor { table("product_requests").isEmpty() && screen.requestList.isEmpty() }
        assertEquals(View.VISIBLE, screen.mBinding.txtNodatafound.visibility)
    }
}
