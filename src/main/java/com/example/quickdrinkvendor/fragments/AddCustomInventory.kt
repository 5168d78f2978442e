/*
 * Shows a store's inventory products page by page, lets the user mark some, and offers to save the
 * marked set as a named custom list. Refresh, search and scroll-to-end each set the page and call
 * getinventory_webservice, which appends the returned products to inventoryproducts and puts a
 * fresh AddinventoryAdapter on the recycler. Every adapter gets the same selecteditemsaray object,
 * so ids the adapter records are visible to this fragment's save check. Select-all and the reset
 * in manageerror rewrite each product's mark, empty the selection and rebuild the adapter. Saving
 * opens AddcustomlistDialog; addcustominventorylist stores the list name and hands the save to the
 * adapter.
 */
package com.example.quickdrinkvendor.fragments

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.example.quickdrinkvendor.Adapters.AddinventoryAdapter
import com.example.quickdrinkvendor.Models.InventoryFilterModel
import com.example.quickdrinkvendor.Models.Inventorymodel
import com.example.quickdrinkvendor.Models.Inventoryproducts
import com.example.quickdrinkvendor.R
import com.example.quickdrinkvendor.databinding.FragmentAddInventoryBinding
import com.example.quickdrinkvendor.dialog.AddcustomlistDialog
import com.example.quickdrinkvendor.dialog.Loading
import com.example.quickdrinkvendor.interface_.Errorhandling
import com.example.quickdrinkvendor.interface_.Handlecustomview
import com.example.quickdrinkvendor.interface_.Handlenoticount
import com.example.quickdrinkvendor.interface_.Manageeditprofile
import com.example.quickdrinkvendor.utils.GetResponseCallback
import com.example.quickdrinkvendor.utils.MyConstant
import com.example.quickdrinkvendor.utils.Services
import com.example.quickdrinkvendor.utils.SharedPreferenceHelper
import com.google.gson.Gson
import utils.CheckValidations

/**
 * Of the constructor arguments only managefragment is kept, for switching screens when manageerror
 * receives action 2.
 */
class AddCustomInventory(
    context: Context,
    managefragment: Manageeditprofile,
    handlenoticount: Handlenoticount
) :
    Fragment(), View.OnClickListener, Errorhandling, Handlecustomview {


    /**
     * Returned to the scroll listener as its last-page flag; nothing in this class assigns it.
     */
    var isLastPage = false

    /**
     * Set by loadMoreItems before a page request and cleared at the start of every response
     * callback, so at most one page request is in flight.
     */
    var isLoading = false

    var showcustomview = false

    /**
     * Holds totalPage from the last successful response. For example, with totalrec 3 and page 2,
     * loadMoreItems requests page 3, and at page 3 it stops.
     */
    var totalrec = 0
    /**
     * One-based page number; refresh and search reset it to 1 before fetching.
     */
    var page = 1
    var availablity = -1
    var customelistname = ""

    var managefragment: Manageeditprofile

    /**
     * Accumulates products across pages and is cleared before every page-1 fetch, so later pages
     * extend it rather than replace it.
     */
    var inventoryproducts: ArrayList<Inventoryproducts> = ArrayList()
    var selecteditemsaray: ArrayList<Int> = ArrayList()
    /**
     * Sent unchanged with every inventory request.
     */
    var filter_list : ArrayList<InventoryFilterModel> = ArrayList()

    init {
        this.managefragment = managefragment
    }

    lateinit var mBinding: FragmentAddInventoryBinding

    lateinit var linearLayoutManager: LinearLayoutManager
    lateinit var addinventoryAdapter: AddinventoryAdapter
    lateinit var loading: Loading
    lateinit var errorhandling: Errorhandling
    lateinit var addcustomlistDialog: AddcustomlistDialog
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_add_inventory, container, false)
        loading = Loading(activity as Context)

        // Fields outlive the view, so ids left from an earlier view are dropped here.
        selecteditemsaray.clear()

        // Passed to each adapter as its Errorhandling, so its reports arrive in manageerror.
        errorhandling = this
        addcustomlistDialog = AddcustomlistDialog(context, this)
        linearLayoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        mBinding.inventoryProducts.inventoryRecyclerview.setLayoutManager(linearLayoutManager)
        // A pull to refresh clears the search text, products, selection and page, then loads page
        // 1 unfiltered. The spinner is stopped right away because the loading dialog shows
        // progress instead.
        mBinding.inventoryProducts.swiphalferef.setOnRefreshListener(object :
            SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                if (CheckValidations.isNetworkAvailable(requireActivity())) {

                    mBinding.productSearchtext.setText("")
                    inventoryproducts.clear()
                    selecteditemsaray.clear()
                    page = 1
                    mBinding.inventoryProducts.swiphalferef.isRefreshing = false
                    getinventory_webservice("")
                } else {
                    mBinding.inventoryProducts.swiphalferef.isRefreshing = false
                    CheckValidations.showerror(
                        context,
                        context!!.resources.getString(R.string.nointernet),
                        ""
                    )
                }

            }
        })

        // Set up the IME action button
        mBinding.productSearchtext.setImeOptions(EditorInfo.IME_ACTION_DONE)

        // Either the Enter key or the Done action starts a search from page 1 with the typed
        // keyword.
        mBinding.productSearchtext
            .setOnEditorActionListener({ v, actionId, event ->
                if ((event != null && event.keyCode == KeyEvent.KEYCODE_ENTER)
                    || actionId == EditorInfo.IME_ACTION_DONE
                ) {
                    // With no network the search is silently skipped; unlike refresh, no error is
                    // shown.
                    if (CheckValidations.isNetworkAvailable(requireActivity())) {
                        page = 1
                        inventoryproducts.clear()
                        selecteditemsaray.clear()
                        getinventory_webservice(mBinding.productSearchtext.getText().toString())
                    }
                }
                // Returning false leaves the event unconsumed, so the default handling of the key
                // or action still runs.
                false
            })

        mBinding.inventoryProducts.inventoryRecyclerview.addOnScrollListener(object :
            Viewtransectionfragment.PaginationScrollListener(linearLayoutManager) {
            override fun isLastPage() = this@AddCustomInventory.isLastPage

            override fun isLoading() = this@AddCustomInventory.isLoading

            override fun loadMoreItems() {
                // Raised before the fetch, so further scroll callbacks ask for no page while this
                // one is in flight.
                if (!this@AddCustomInventory.isLoading && totalrec > page) {
                    this@AddCustomInventory.isLoading = true
                    // For example, after page 1 with totalrec 3, page becomes 2 and is fetched
                    // with the current search text, so results stay filtered.
                    page++
                    getinventory_webservice(mBinding.productSearchtext.getText().toString())
                }
            }
        })
        mBinding.savecustomlist.setOnClickListener(this)
        mBinding.inventoryProducts.selall.setOnClickListener(this)


        inventoryproducts.clear()
        // Initial load: page 1 with no keyword.
        getinventory_webservice("")


        return mBinding.root
    }

    /**
     * Requests one page for the current page number and keyword, showing the loading dialog until
     * a response arrives. Without network the dialog is simply hidden.
     */
    private fun getinventory_webservice(keyword: String) {
        loading.showDialog()
        if (CheckValidations.isNetworkAvailable(requireActivity())) {

            var store_id = 0

            // An empty saved store id is sent as 0.
            if (SharedPreferenceHelper.get(MyConstant.store_id).length != 0) {
                store_id = SharedPreferenceHelper.get(MyConstant.store_id).toInt()
            }

            Services.getinventoryapi(requireActivity(),
                MyConstant.bearer + SharedPreferenceHelper.get(MyConstant.token),
                0, keyword, page, store_id,filter_list,object :
                    GetResponseCallback {
                    override fun onResponse(response: Any?) {
                        // Cleared whatever the outcome, so pagination resumes even after an error
                        // response.
                        isLoading = false
                        if (response != null) {
                            if (response is Inventorymodel) {
                                loading.hideDialog()
                                if (response.status == true) {

                                    totalrec = response.data!!.totalPage!!

                                    Log.e(
                                        "TAG",
                                        "inventoryProducts: " + Gson().toJson(response.data!!.productList)
                                    )
                                    // An empty productList on any page, not only the first, makes
                                    // the no-data view visible.
                                    if (response.data!!.productList.size > 0)
                                    {
                                        inventoryproducts.addAll(response.data!!.productList)


                                        // A new adapter is built over the whole accumulated list
                                        // after each page, sharing the same selection list.
                                        addinventoryAdapter = AddinventoryAdapter(
                                            requireContext(), inventoryproducts,
                                            errorhandling,selecteditemsaray
                                        )

                                        mBinding.inventoryProducts.inventoryRecyclerview.adapter =
                                            addinventoryAdapter

                                        mBinding.inventoryProducts.nodata.visibility = View.GONE

                                    } else {
                                        // Handle the case when productList is empty
                                        mBinding.inventoryProducts.nodata.visibility = View.VISIBLE

                                    }
                                } else {
                                    CheckValidations.showerror(
                                        context,
                                        response.message,
                                        ""
                                    )  // this function used to show error for api data response

                                    // A non-null session value ends the session. Logout is delayed
                                    // by 2000 ms, leaving the error message on screen first.
                                    if (response.getsession() != null) { // Used for logout if session has expired

                                        Handler().postDelayed({
                                            CheckValidations.logout(
                                                requireContext()
                                            )
                                        }, 2000)

                                    }
                                }
                            } else {
                                // A response of any other type is reported as a network error, as
                                // is a null response.
                                loading.hideDialog()
                                CheckValidations.showerror(
                                    context,
                                    resources.getString(R.string.networkerror),
                                    ""
                                )
                            }
                        } else {
                            loading.hideDialog()
                            CheckValidations.showerror(
                                context,
                                resources.getString(R.string.networkerror),
                                ""
                            )

                        }
                    }
                })
        } else {
            loading.hideDialog()
        }
    }

    override fun onClick(view: View?) {

        when (view!!.id) {
            R.id.savecustomlist -> {
                // The dialog opens only when at least one product id is selected.
                if(selecteditemsaray.size>0)
                {
                    savecustomelist()
                }
                else
                {
                    CheckValidations.showerror(context,getString(R.string.sel_inventory),"")
                }

            }
            R.id.selall -> {
                selallproducts()

            }
            else -> {
            }
        }
    }

    private fun savecustomelist() {
        addcustomlistDialog.showdialog()
    }

    private fun selallproducts() {
        // Only products loaded so far follow the checkbox; pages fetched later arrive unmarked.
        for (i in 0..inventoryproducts.size - 1) {
            // The checkbox state is stored as the string "true" or "false" on each product.
            inventoryproducts[i].setselitemstatus(mBinding.inventoryProducts.selall.isChecked.toString())
        }
        // Emptied before the new adapter gets it, so the adapter refills it from the marks.
        selecteditemsaray.clear()
        addinventoryAdapter = AddinventoryAdapter(
            requireContext(), inventoryproducts,
            errorhandling,selecteditemsaray
        )

        mBinding.inventoryProducts.inventoryRecyclerview.adapter =
            addinventoryAdapter
    }

    /**
     * Action 2 closes the dialog and asks managefragment to show "Inventory". Action 3 closes the
     * dialog and clears every mark. Other values do nothing.
     */
    override fun manageerror(actionstatus: Int) {
        if (actionstatus == 2) {
            addcustomlistDialog.hidedialog()
            managefragment.manageprofile("Inventory")
        }


        if(actionstatus == 3)
        {
            addcustomlistDialog.hidedialog()
            for (i in 0..inventoryproducts.size - 1) {
                // Same reset as unchecking select-all: marks are cleared before the selection list
                // is emptied and the adapter rebuilt.
                inventoryproducts[i].setselitemstatus("false")
            }
            selecteditemsaray.clear()
            addinventoryAdapter = AddinventoryAdapter(
                requireContext(), inventoryproducts,
                errorhandling,selecteditemsaray
            )

            mBinding.inventoryProducts.inventoryRecyclerview.adapter =
                addinventoryAdapter

            // Unchecked so the select-all box matches the cleared marks.
            mBinding.inventoryProducts.selall.setChecked(false)
        }
    }

    override fun addcustominventorylist(listname: String) {
        Log.e("TAG", "addcustominventorylist: "+listname )
        // The name is saved to preferences under customelistname before the adapter's
        // savecustomelist runs, so it is already stored when that call starts.
        SharedPreferenceHelper.save(MyConstant.customelistname, listname)
        addinventoryAdapter.savecustomelist()
    }
}
