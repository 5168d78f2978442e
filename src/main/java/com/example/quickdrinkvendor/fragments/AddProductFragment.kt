/*
 * Runs the product request screen: onCreateView wires a paged list, the form buttons and the
 * spinners, then loads page 1, the option lists and the notification count. The lists from
 * sizeList to subcategoryList sit one position behind their spinners because fill puts "Select"
 * first, and chosen and choose convert between positions and ids. A row tap loads a request's
 * detail into the form and sets product_id, submit sends the form with that id, and a delete is
 * confirmed through ShowOKCancelAlert, whose answer arrives in performAction. Each successful
 * submit or delete reloads the list from page 1.
 */
package com.example.quickdrinkvendor.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.quickdrinkvendor.Adapters.ProductRequestAdapter
import com.example.quickdrinkvendor.Models.CategoryListModel
import com.example.quickdrinkvendor.Models.ProductRequestDetailModel
import com.example.quickdrinkvendor.Models.ProductRequestListModel
import com.example.quickdrinkvendor.Models.Statusmodel
import com.example.quickdrinkvendor.Models.VariantListModel
import com.example.quickdrinkvendor.R
import com.example.quickdrinkvendor.databinding.FragmentAddProductBinding
import com.example.quickdrinkvendor.dialog.ShowOKCancelAlert
import com.example.quickdrinkvendor.interface_.Handlenoticount
import com.example.quickdrinkvendor.utils.GetResponseCallback
import com.example.quickdrinkvendor.utils.Services
import utils.CheckValidations

/**
 * The vendor's requests for products the catalogue lacks: the list (page by page as it is
 * scrolled) beside a form. The form writes a new request, or, after a tap on a row has fetched
 * that request's detail, edits it. Size, flavour, packaging and category come from their lists;
 * the sub-categories are those of the chosen category. Delete asks first.
 */
class AddProductFragment(context: Context, handlenoticount: Handlenoticount) : Fragment(),
    ProductRequestAdapter.Listener, ShowOKCancelAlert.ListenerType {
    /**
     * Constructor values; handlenoticount is only handed to the notification count request.
     */
    var contxt = context
    var handlenoticount = handlenoticount
    lateinit var mBinding: FragmentAddProductBinding
    lateinit var requestAdapter: ProductRequestAdapter
    var requestList = ArrayList<ProductRequestListModel.Data.ProductRequest>()
    /**
     * page is the last page requested and totalpage the count from the last reply; loading is true
     * while a page request is out, so the scroll listener never asks twice.
     */
    var page = 1
    var totalpage = 1
    var loading = false

    // Each spinner shows "Select" first, then these lists in order.
    var sizeList = ArrayList<VariantListModel.Data>()
    var flavourList = ArrayList<VariantListModel.Data>()
    var packagingList = ArrayList<VariantListModel.Data>()
    var categoryList = ArrayList<CategoryListModel.Data>()
    var subcategoryList = ArrayList<CategoryListModel.Data>()
    // the category whose sub-categories the sub-category spinner holds
    var subcategoryfor: Int? = null

    // the request in the form; 0 while a new one is written
    var product_id = 0
    // row index of the last Delete tap, read by performAction
    var deletepos = -1

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_add_product, container, false)
        requestAdapter = ProductRequestAdapter(requestList, this)
        mBinding.recyclerview.layoutManager = LinearLayoutManager(contxt)
        mBinding.recyclerview.adapter = requestAdapter
        // More is requested only when nothing is loading and page is below totalpage. Example:
        // with totalpage 3, page 2 asks for page 3, and at page 3 nothing more is asked.
        mBinding.recyclerview.addOnScrollListener(object :
            Viewtransectionfragment.PaginationScrollListener(mBinding.recyclerview.layoutManager as LinearLayoutManager) {
            override fun loadMoreItems() {
                if (!isLoading() && !isLastPage()) {
                    page += 1
                    getrequests_webservice()
                }
            }

            override fun isLastPage() = page >= totalpage
            override fun isLoading() = loading
        })
        mBinding.submit.setOnClickListener { submit() }
        mBinding.newrequest.setOnClickListener { newrequest() }
        mBinding.category.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // position - 1 indexes categoryList, so "Select" gives null. Sub-categories are
                // refilled only when the category really changes, so a callback that repeats the
                // category showrequest already filled keeps the sub-category chosen there.
                if (categoryList.getOrNull(position - 1)?.id != subcategoryfor) fillsubcategories()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        // Each spinner starts with just "Select", so reading its position works before the option
        // lists arrive.
        listOf(mBinding.size, mBinding.flavour, mBinding.packaging, mBinding.category, mBinding.subcategory).forEach { fill(it, listOf()) }
        page = 1
        getrequests_webservice()
        getoptions_webservice()
        CheckValidations.getnotificationscountwebservice(contxt, handlenoticount)
        return mBinding.root
    }

    /** Page 1 replaces the list; later pages are appended. */
    private fun getrequests_webservice() {
        // Cleared in the callback on success and on failure, so scrolling can ask again after an
        // error.
        loading = true
        Services.getProductRequestList(contxt, bearertoken(), page, GetResponseCallback { response ->
            loading = false
            if (response is ProductRequestListModel && response.status == true) {
                // Page 1 clears the list first, so a reload after submit or delete does not
                // duplicate rows; a missing totalPage counts as 1.
                if (page == 1) requestList.clear()
                totalpage = response.data?.totalPage ?: 1
                requestList.addAll(response.data?.productList.orEmpty())
                requestAdapter.notifyDataSetChanged()
                mBinding.txtNodatafound.visibility = if (requestList.isEmpty()) View.VISIBLE else View.GONE
            } else {
                showfailure(contxt, response)
            }
        })
    }

    /** The four option lists, each filling its spinner as it arrives. */
    private fun getoptions_webservice() {
        // Builds a callback for one variant list; it replaces that list and refills its spinner,
        // which puts the spinner back on "Select".
        val variants = { list: ArrayList<VariantListModel.Data>, spinner: Spinner ->
            GetResponseCallback { response ->
                if (response is VariantListModel && response.status == true) {
                    list.clear()
                    list.addAll(response.data.orEmpty())
                    fill(spinner, list.map { it.name })
                } else {
                    showfailure(contxt, response)
                }
            }
        }
        // The four requests run independently; a form opened before a list arrives shows "Select"
        // in that spinner.
        Services.getProductSizeList(contxt, bearertoken(), variants(sizeList, mBinding.size))
        Services.getProductFlavourList(contxt, bearertoken(), variants(flavourList, mBinding.flavour))
        Services.getProductPackagingList(contxt, bearertoken(), variants(packagingList, mBinding.packaging))
        Services.getProductCategoryList(contxt, bearertoken(), GetResponseCallback { response ->
            if (response is CategoryListModel && response.status == true) {
                categoryList.clear()
                categoryList.addAll(response.data.orEmpty())
                fill(mBinding.category, categoryList.map { it.name })
            } else {
                showfailure(contxt, response)
            }
        })
    }

    private fun fill(spinner: Spinner, names: List<String?>) {
        // Null names show as empty text instead of being dropped, which keeps each spinner
        // position one ahead of its list index.
        spinner.adapter = ArrayAdapter(contxt, android.R.layout.simple_spinner_dropdown_item,
            listOf(getString(R.string.select_option)) + names.map { it.orEmpty() })
    }

    /** The id chosen in spinner; 0 for "Select". */
    private fun chosen(spinner: Spinner, ids: List<Int?>): Int {
        // Example: position 2 gives ids[1]; position 0 gives index -1, which getOrNull turns into
        // null and this returns 0, as it does for a null id.
        return ids.getOrNull(spinner.selectedItemPosition - 1) ?: 0
    }

    /** Shows id in spinner; "Select" when the list lacks it. */
    private fun choose(spinner: Spinner, ids: List<Int?>, id: Int?) {
        // indexOf gives -1 for a missing id, so the spinner falls to position 0; an id at index 1
        // lands on position 2.
        spinner.setSelection(ids.indexOf(id) + 1)
    }

    /** The sub-category spinner gets the chosen category's sub-categories, "Select" chosen. */
    private fun fillsubcategories() {
        // Reads the category position when called, so callers set the category first; with
        // "Select" chosen the sub-category list becomes empty and subcategoryfor null.
        val category = categoryList.getOrNull(mBinding.category.selectedItemPosition - 1)
        subcategoryfor = category?.id
        subcategoryList.clear()
        subcategoryList.addAll(category?.childCategory.orEmpty())
        fill(mBinding.subcategory, subcategoryList.map { it.name })
    }

    /** An empty form for a new request. */
    private fun newrequest() {
        product_id = 0
        mBinding.formtitle.setText(R.string.new_product_request)
        mBinding.name.setText("")
        mBinding.description.setText("")
        // The sub-category is rebuilt below from the category just set to "Select", which leaves
        // it empty.
        listOf(mBinding.size, mBinding.flavour, mBinding.packaging, mBinding.category).forEach { it.setSelection(0) }
        fillsubcategories()
    }

    /** The form filled with a request's detail, to edit it. */
    private fun showrequest(data: ProductRequestDetailModel.Data) {
        // A null id becomes 0, so a submit would then create a new request.
        product_id = data.id ?: 0
        mBinding.formtitle.setText(R.string.edit_product_request)
        mBinding.name.setText(data.name)
        mBinding.description.setText(data.description)
        choose(mBinding.size, sizeList.map { it.id }, data.sizeId)
        choose(mBinding.flavour, flavourList.map { it.id }, data.flavourId)
        choose(mBinding.packaging, packagingList.map { it.id }, data.packagingId)
        // The category must be set before fillsubcategories reads it, and the sub-category chosen
        // only after its list is filled, or its id is not found and "Select" shows.
        choose(mBinding.category, categoryList.map { it.id }, data.categoryId)
        fillsubcategories()
        choose(mBinding.subcategory, subcategoryList.map { it.id }, data.childCategoryId)
    }

    /** A name, size, flavour, packaging and category are needed; the sub-category may stay unset. */
    private fun submit() {
        val name = mBinding.name.text.toString().trim()
        if (name.isEmpty()) {
            CheckValidations.showerror(contxt, getString(R.string.valid_product_name), "")
            return
        }
        val needed = listOf(mBinding.size to R.string.product_size, mBinding.flavour to R.string.product_flavour,
            mBinding.packaging to R.string.product_packaging, mBinding.category to R.string.product_category)
        for ((spinner, label) in needed) {
            // Position 0 is "Select"; the first unset spinner stops the submit and names its field
            // in the message.
            if (spinner.selectedItemPosition <= 0) {
                CheckValidations.showerror(contxt, getString(R.string.valid_select_option, getString(label).lowercase()), "")
                return
            }
        }
        // product_id 0 creates a request and any other value edits that request; an unset
        // sub-category is sent as 0.
        Services.productRequest(contxt, bearertoken(), name, mBinding.description.text.toString().trim(),
            chosen(mBinding.size, sizeList.map { it.id }),
            chosen(mBinding.flavour, flavourList.map { it.id }),
            chosen(mBinding.packaging, packagingList.map { it.id }),
            chosen(mBinding.category, categoryList.map { it.id }),
            chosen(mBinding.subcategory, subcategoryList.map { it.id }),
            product_id, GetResponseCallback { response ->
                if (response is Statusmodel && response.status == true) {
                    CheckValidations.showerror(contxt, response.message, "")
                    newrequest()
                    page = 1
                    getrequests_webservice()
                } else {
                    showfailure(contxt, response)
                }
            })
    }

    override fun onItemClick(position: Int) {
        // A stale position is ignored; a null id is requested as 0, and the form changes only
        // after the detail arrives.
        val request = requestList.getOrNull(position) ?: return
        Services.getProductRequestDetail(contxt, bearertoken(), request.id ?: 0, GetResponseCallback { response ->
            val data = (response as? ProductRequestDetailModel)?.data
            if (response is ProductRequestDetailModel && response.status == true && data != null) {
                showrequest(data)
            } else {
                showfailure(contxt, response)
            }
        })
    }

    override fun onDeleteClick(position: Int) {
        // Kept because the alert's answer reaches performAction without the position.
        deletepos = position
        ShowOKCancelAlert(contxt, getString(R.string.alert), getString(R.string.delete_request_confirmation), this,
            getString(R.string.yes), getString(R.string.no), 1).dialog.show()
    }

    /** Yes on the delete question removes the request; a request open in the form leaves it. */
    override fun performAction(clickType: Int, screenType: Int) {
        // The list may have been reloaded since the tap, so the index is checked; only clickType
        // 1, the OK button, deletes.
        val request = requestList.getOrNull(deletepos)
        if (clickType != 1 || request == null) return
        Services.deleteProductRequest(contxt, bearertoken(), request.id ?: 0, GetResponseCallback { response ->
            if (response is Statusmodel && response.status == true) {
                // If the deleted request is open in the form, the form is emptied so a later
                // submit does not edit it.
                if (request.id == product_id) newrequest()
                page = 1
                getrequests_webservice()
            } else {
                showfailure(contxt, response)
            }
        })
    }
}
