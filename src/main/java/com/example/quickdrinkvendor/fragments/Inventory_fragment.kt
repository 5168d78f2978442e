/*
 * Runs a vendor's inventory screen. It pages a product list from the server, filtered by the
 * chosen custom list (sortby), a search keyword and a category/subcategory filter, and it keeps
 * the rows the user edits in inventory_save_list until they are sent. onCreateView wires the three
 * lists, the search box and the scroll paging, then asks for the custom lists that fill the
 * spinner; it starts no product load itself. Loads come from pull-to-refresh, a picked suggestion,
 * spinner selections, category taps, scrolling and dialog results. Any page-1 load is held behind
 * a save/discard dialog while edits are pending, and performAction settles it. Pending edits are
 * mirrored to SharedPreferences as a JSON list and a count after each change.
 */
package com.example.quickdrinkvendor.fragments

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.example.quickdrinkvendor.Adapters.Inventory_CategoryAdapter
import com.example.quickdrinkvendor.Adapters.Inventory_SubCategoryAdapter
import com.example.quickdrinkvendor.Adapters.Inventory_productsadapter
import com.example.quickdrinkvendor.Models.CategoryClick
import com.example.quickdrinkvendor.Models.CustomInventoryfitermodel
import com.example.quickdrinkvendor.Models.Custominventorydata
import com.example.quickdrinkvendor.Models.InventoryCategoryList
import com.example.quickdrinkvendor.Models.InventoryFilterModel
import com.example.quickdrinkvendor.Models.InventoryVariationModel
import com.example.quickdrinkvendor.Models.Inventorymodel
import com.example.quickdrinkvendor.Models.Inventoryproducts
import com.example.quickdrinkvendor.Models.SearchProductRes
import com.example.quickdrinkvendor.R
import com.example.quickdrinkvendor.databinding.FragmentInventoryFragmentBinding
import com.example.quickdrinkvendor.dialog.Loading
import com.example.quickdrinkvendor.dialog.ShowOKCancelAlert
import com.example.quickdrinkvendor.interface_.Errorhandling
import com.example.quickdrinkvendor.interface_.Handlenoticount
import com.example.quickdrinkvendor.interface_.Manageeditprofile
import com.example.quickdrinkvendor.utils.GetResponseCallback
import com.example.quickdrinkvendor.utils.MyConstant
import com.example.quickdrinkvendor.utils.Services
import com.example.quickdrinkvendor.utils.SharedPreferenceHelper
import com.google.gson.Gson

import java.util.ArrayList

import utils.CheckValidations

/**
 * Acts as its own callback target for clicks, the spinner, the three adapters, the alert dialog
 * and Errorhandling. managefragment is used only to open the add-custom-list screen, and
 * handlenoticount is passed to the notification count request.
 */
class Inventory_fragment(
    context: Context,
    var managefragment: Manageeditprofile,
    handlenoticount: Handlenoticount
) : Fragment(), View.OnClickListener,
    Errorhandling, AdapterView.OnItemSelectedListener,
    Inventory_CategoryAdapter.Listener, Inventory_SubCategoryAdapter.Listener,
    Inventory_productsadapter.Listener, ShowOKCancelAlert.ListenerType {
    lateinit var mBinding: FragmentInventoryFragmentBinding
    lateinit var linearLayoutManager: LinearLayoutManager
    lateinit var linearLayoutManager_horizontal: LinearLayoutManager
    lateinit var linearLayoutManager_subcathorizontal: LinearLayoutManager
    /**
     * Passed to the product adapter once, when it is built; it is not read again here.
     */
    var showcustomview = false
    /**
     * Set by loadMoreItems before a page request and cleared at the start of every product
     * response, success or error.
     */
    var isLoading = false
    var isLastPage = false
    var handlenoticount: Handlenoticount
    lateinit var loading: Loading
    /**
     * The totalPage of the last successful product response; loadMoreItems compares page with it.
     */
    var totalrec = 0
    /**
     * One-based number of the page most recently asked for; 1 means the product list is being
     * rebuilt from empty.
     */
    var page = 1
    /**
     * Sent with every product request; onItemSelected sets it to 0 for the first spinner entry or
     * to a custom list id.
     */
    var sortby = 1
    var availablity = -1
    /**
     * Handed to the product adapter at construction only.
     */
    var customelistname = ""
    /**
     * The list handed to the product adapter; the fragment clears or appends to it and then calls
     * notifyDataSetChanged.
     */
    var inventoryproducts: ArrayList<Inventoryproducts> =
        ArrayList()
    /**
     * Custom lists in server order; spinner position p maps to index p - 1, because spinner entry
     * 0 is the all-products label.
     */
    var custominventorydata: ArrayList<Custominventorydata> =
        ArrayList()
    /**
     * Spinner labels: the all-products string first, then one name per entry in
     * custominventorydata.
     */
    var fiterslist = ArrayList<String>()
    var categoryList: ArrayList<InventoryCategoryList.Data> = ArrayList()
    var sub_categoryList: ArrayList<InventoryCategoryList.SubCategory> = ArrayList()
    /**
     * Holds either nothing or the one filter built by the last category tap; it is sent with every
     * product request.
     */
    var filter_list = ArrayList<InventoryFilterModel>()
    /**
     * Given to the category adapter. One CategoryClick is appended per category on each successful
     * category fetch.
     */
    var clickList = ArrayList<CategoryClick>()
    lateinit var inventoryCategorysadapter: Inventory_CategoryAdapter
    lateinit var inventoryProductsadapter: Inventory_productsadapter
    lateinit var inventorySubCategorysadapter: Inventory_SubCategoryAdapter
    /**
     * Ids of the subcategories toggled on. onItemClick places this list object in the filter's
     * s_cat, and onSubItemClick then changes only this list before reloading.
     */
    val sub_id = ArrayList<Int>()
    /**
     * When true, the next product response also fetches categories; it is set here in
     * onCreateView, on the category reset path and after a successful save.
     */
    var start = false
    var isSearch = false
    /**
     * Edited rows not yet sent, one entry per attrId; its size and JSON are written to
     * SharedPreferences after each change.
     */
    val inventory_save_list =
        ArrayList<Inventoryproducts>()
    var list_size = 0
    lateinit var adapter: ArrayAdapter<String>
    var sugg_list = ArrayList<String>()
    /**
     * Set to this fragment in onCreateView; the product adapter and the save success message
     * report back through it.
     */
    lateinit var errorhandling: Errorhandling

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding =
            DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_inventory_fragment, container, false
            )
        // The one progress dialog for product loads; each response path of getinventory_webservice
        // hides it.
        loading = Loading(activity)
        // Makes the first product response of this view also load the category row.
        start = true
        // Must be set before the product adapter is built, since reading an unset lateinit
        // property throws.
        errorhandling = this
        linearLayoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        mBinding.inventoryProducts.inventoryRecyclerview.layoutManager = linearLayoutManager
        inventoryProductsadapter = Inventory_productsadapter(
            requireContext(),
            inventoryproducts,
            errorhandling,
            customelistname,
            showcustomview,
            this
        )
        mBinding.inventoryProducts.inventoryRecyclerview.adapter = inventoryProductsadapter
        linearLayoutManager_horizontal =
            LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        mBinding.inventoryCategoryRv.layoutManager = linearLayoutManager_horizontal
        // The category adapter gets clickList too, which starts empty and is filled when
        // categories arrive.
        inventoryCategorysadapter = Inventory_CategoryAdapter(categoryList, clickList, this)
        mBinding.inventoryCategoryRv.adapter = inventoryCategorysadapter
        linearLayoutManager_subcathorizontal =
            LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        mBinding.inventorySubcategoryRv.layoutManager = linearLayoutManager_subcathorizontal
        inventorySubCategorysadapter = Inventory_SubCategoryAdapter(sub_categoryList, this)
        mBinding.inventorySubcategoryRv.adapter = inventorySubCategorysadapter
        // A refresh drops the keyword and the loaded rows and asks for page 1 again with the
        // current sortby and filter_list.
        mBinding.inventoryProducts.swiphalferef.setOnRefreshListener {
            if (CheckValidations.isNetworkAvailable(requireActivity())) {
                // setText also fires the TextWatcher below, so a refresh sends a suggestion
                // request for an empty string.
                mBinding.productSearchtext.setText("")
                inventoryproducts.clear()
                page = 1;
                // The swipe spinner is stopped at once; the Loading dialog shows the progress of
                // the request.
                mBinding.inventoryProducts.swiphalferef.isRefreshing = false;
                getinventory_webservice("")
            } else {
                mBinding.inventoryProducts.swiphalferef.isRefreshing = false
                CheckValidations.showerror(context, context!!.resources
                    .getString(R.string.nointernet), "");
            }
        }
        // Loads product name suggestions while the user types
        mBinding.productSearchtext.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Runs after every change, including programmatic setText("") calls, and sends one
            // suggestion request each time.
            override fun afterTextChanged(s: Editable?) {
                get_suggession_list(s.toString())
            }
        })
        // Picking a suggestion starts a fresh page-1 load with the picked name as keyword; without
        // a network it does nothing and shows no message.
        mBinding.productSearchtext.onItemClickListener =
            AdapterView.OnItemClickListener { parent, view, position, id ->
                var search_text = parent.getItemAtPosition(position) as String;
                if (CheckValidations.isNetworkAvailable(requireActivity())) {
                    page = 1
                    inventoryproducts.clear()
                    getinventory_webservice(search_text);

                }


            }
        mBinding.inventoryProducts.inventoryRecyclerview.addOnScrollListener(object :
            Viewtransectionfragment.PaginationScrollListener(linearLayoutManager) {
            override fun isLastPage(): Boolean {
                return isLastPage
            }

            override fun isLoading(): Boolean {
                return isLoading
            }

            override fun loadMoreItems() {
                // One page at a time: nothing more is asked until the page on its way is in.
                // totalrec holds the server's totalPage. For example, with totalPage 3 pages 2 and
                // 3 are loaded, and page 4 is never asked for. Scroll-loaded pages use the search
                // box's keyword with the current sortby and filter_list.
                if (!isLoading && totalrec > page) {
                    // Set before page++ so that further scroll events start no second request
                    // until the response clears it.
                    isLoading = true
                    page++
                    getinventory_webservice(mBinding.productSearchtext.text.toString())
                }


                /**
                 * The response api has provide
                 * a total page key , so here we get the total page number and if
                 * our page number is still not above the total page then we call the api
                 * to fetch the next page data.
                 */
            }
        })
        // Save stays off until the product adapter reports an edit through onItemClick(position).
        mBinding.tvSave.isEnabled = false
        mBinding.addcustomlist.setOnClickListener(this)
        mBinding.tvSave.setOnClickListener(this)
        // Fields outlive the view when the fragment comes back from the back stack, so rows kept
        // from before are dropped.
        inventoryproducts.clear()

        // Refreshes the notification count through handlenoticount.
        CheckValidations.getnotificationscountwebservice(requireContext(), handlenoticount)
        /**
         * getcustominventoryfilterlist_webservice is for to get the filterlist data
         */
        getcustominventoryfilterlist_webservice()

        return mBinding.root
    }

    /**
     * Asks for one page of products for keyword using the current page, sortby and filter_list,
     * and appends the rows it gets to inventoryproducts. A page-1 request is not sent while edits
     * are pending; the save/discard dialog is shown instead. For example, after two rows are
     * edited, a category tap only empties the list and raises the dialog; Discard repeats the
     * load, while Save sends the edits, and the reload comes from manageerror(3) once the save
     * succeeds.
     */
    fun getinventory_webservice(keyword: String) {
        Log.e("TAG", "getdata fromapi: ")
        // Every page-1 caller has just emptied inventoryproducts, so the list is redrawn empty
        // before anything else, even when the question below holds the load back.
        if (page == 1) inventoryProductsadapter.notifyDataSetChanged()
        // The last argument 1 is the screenType that performAction receives back, telling it this
        // dialog came from a blocked load.
        if (page == 1 && inventory_save_list.size > 0) {

            var alert_dialog = ShowOKCancelAlert(
                context,
                resources.getString(R.string.alert),
                resources.getString(R.string.inventory_alert),
                this,
                resources.getString(R.string.save),
                resources.getString(R.string.discard),
                1
            )
            alert_dialog.dialog.show()
        } else {
            // Every load that goes ahead turns Save off and grey again.
            mBinding.tvSave.isEnabled = false
            mBinding.tvSave.setBackgroundDrawable(resources.getDrawable(R.drawable.rounded_grey_button));

            if (CheckValidations.isNetworkAvailable(requireActivity())) {
                // An empty store_id becomes 0; a stored value that is not a whole number makes
                // toInt throw NumberFormatException.
                var id = 0;
                if (SharedPreferenceHelper.get(MyConstant.store_id).isEmpty()) {
                    id = 0
                } else {
                    id = SharedPreferenceHelper.get(MyConstant.store_id).toInt()
                }

                // Shown here and hidden in each branch of the response below.
                loading.showDialog()
                Log.e("TAG", "getinventory_webservice: " + page + "," + filter_list.size)
                Services.getinventoryapi(
                    requireActivity(),
                    MyConstant.bearer + SharedPreferenceHelper.get(MyConstant.token),
                    sortby, keyword, page, id, filter_list,
                    object : GetResponseCallback {
                        override fun onResponse(response: Any?) {
                            Log.e("TAG", "start: " + start)
                            // Cleared on error responses too, so a later scroll can ask again for
                            // the page.
                            isLoading = false
                            // Categories are fetched once per start cycle, whatever this response
                            // holds.
                            if (start == true) {
                                getInventoryCategories_webservice()
                            }
                            start = false
                            if (response != null) {
                                if (response is Inventorymodel) {
                                    val inventorymodel: Inventorymodel =
                                        response
                                    if (inventorymodel.status == true) {
                                        Log.e(
                                            "TAG",
                                            "inventoryProducts: " + Gson().toJson(
                                                inventorymodel.data!!.productList
                                            )
                                        )

                                        // totalPage must be present on a successful response; the
                                        // !! throws if it is null.
                                        totalrec = inventorymodel.data!!.totalPage!!

                                        // An empty page turns on the no-data view; a non-empty one
                                        // hides it and appends its rows.
                                        if (inventorymodel.data!!.productList.size > 0) {
                                            mBinding.inventoryProducts.nodata.visibility = View.GONE

                                            inventoryproducts.addAll(inventorymodel.data!!.productList)
                                        } else {
                                            mBinding.inventoryProducts.nodata.visibility =
                                                View.VISIBLE

                                        }

                                        inventoryProductsadapter.notifyDataSetChanged()
                                    } else {

                                        CheckValidations.showerror(context, inventorymodel.message,"");
                                        // Any non-null session value leads to logout after 2000
                                        // ms, leaving the error message on screen first.
                                        if(inventorymodel.getsession()!=null)
                                            {
                                                var handler = Handler()
                                                handler.postDelayed(Runnable() {
                                                    run {
                                                        CheckValidations.logout(requireContext())

                                                    }
                                                }, 2000)
                                            }



                                    }
                                    // Hidden on both success and status-false responses.
                                    loading.hideDialog()
                                } else {
                                    loading.hideDialog()
                                    CheckValidations.showerror(
                                        context, resources
                                            .getString(R.string.networkerror), "");

                                }
                            } else {
                                loading.hideDialog()
                                CheckValidations.showerror(
                                    context, resources
                                        .getString(R.string.networkerror), "");

                            }
                        }

                    })


            }

        }
    }

    /**
     * Fetches the categories for the stored store id, replaces categoryList with them and appends
     * one unclicked CategoryClick per category to clickList. It shows no progress dialog of its
     * own, and it does not touch the product list.
     */
    private fun getInventoryCategories_webservice() {
        if (CheckValidations.isNetworkAvailable(requireActivity())) {
            var id = 0;
            if (SharedPreferenceHelper.get(MyConstant.store_id).isEmpty()) {
                id = 0
            } else {
                id = SharedPreferenceHelper.get(MyConstant.store_id).toInt()
            }

            Services.getInventoryCategories(
                requireActivity(),
                id, object : GetResponseCallback {
                    override fun onResponse(response: Any?) {
                        if (response != null) {
                            if (response is InventoryCategoryList) {
                                val inventoryCategoryListmodel: InventoryCategoryList =
                                    response
                                if (inventoryCategoryListmodel.status == true) {
                                    Log.e(
                                        "TAG",
                                        "inventoryCategoryListmodel: " + Gson().toJson(
                                            inventoryCategoryListmodel
                                        )
                                    )
                                    categoryList.clear()
                                    // An empty data list leaves categoryList empty, and the loop
                                    // below then has the empty range 0..-1, so it runs zero times.
                                    if (inventoryCategoryListmodel.data!!.size > 0) {
                                        categoryList.addAll(inventoryCategoryListmodel.data!!)

                                    }
                                    for (i in 0..categoryList.size - 1) {
                                        var click = CategoryClick()
                                        click.id = categoryList.get(i).id
                                        click.clicked = false
                                        clickList.add(click)
                                    }
                                    inventoryCategorysadapter.notifyDataSetChanged()

                                } else {
                                    // Like the product path, a non-null sessionExpire leads to
                                    // logout two seconds later.
                                    CheckValidations.showerror(context, inventoryCategoryListmodel.message!!,"");
                                    if(inventoryCategoryListmodel.sessionExpire!=null)
                                    {
                                        var handler = Handler()
                                        handler.postDelayed(Runnable() {
                                            run {
                                                CheckValidations.logout(requireContext())

                                            }
                                        }, 2000)
                                    }

                                }
                            } else {
                                CheckValidations.showerror(context, resources
                                    .getString(R.string.networkerror), "");
                            }
                        } else {
                            CheckValidations.showerror(context, resources
                                .getString(R.string.networkerror), "");
                        }


                    }

                })
            // Runs as soon as getInventoryCategories returns, outside its callback.
            loading.hideDialog()
        } else {
            CheckValidations.showerror(context, resources
                .getString(R.string.nointernet), "");

        }
    }


    /**
     * Handles only the two buttons registered in onCreateView; any other id is ignored.
     */
    override fun onClick(view: View?) {
        when (view!!.id) {
            R.id.addcustomlist -> {
                addcustomlist()
            }
            R.id.tvSave -> {
                productavailablity_webservice();
            }
        }
    }

    /**
     * addcustomlist is for to redirect the user on the add custom list screen
     */

    private fun addcustomlist() {
        // Stores an empty custom list name, then asks managefragment for the screen keyed
        // "Addcustomelist".
        SharedPreferenceHelper.save(MyConstant.customelistname, "")
        managefragment.manageprofile("Addcustomelist")
    }


    /**
     * set_ordersspinner is for set the filter list values in the orders spinner
     */

    private fun set_ordersspinner() {
        val dataAdapter = ArrayAdapter(
            requireContext(), android.R.layout.simple_spinner_item,
            fiterslist
        )
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        mBinding.ordersspinner.adapter = dataAdapter
        // With the fragment as listener, each selection resets the keyword and reloads page 1
        // through onItemSelected.
        mBinding.ordersspinner.onItemSelectedListener = this
    }

    /**
     * Handles the action codes passed back through Errorhandling; codes other than 2 and 3 are
     * ignored.
     */
    override fun manageerror(actionstatus: Int) {

        when (actionstatus) {
            2 -> {
                Log.e("TAG", "manageerror: " + Gson().toJson(inventoryproducts))
                // Code 2 only redraws the product list from its current contents.
                inventoryProductsadapter.notifyDataSetChanged()
            }
            3 -> {
                // Pending edits are cleared before the reload, so the page-1 gate in
                // getinventory_webservice lets the request through without a dialog.
                inventory_save_list.clear()
                inventoryproducts.clear()
                page = 1;
                getinventory_webservice(mBinding.productSearchtext.text.toString())
                // Writes the now empty list as JSON with a count of 0.
                var str_inventory = Gson().toJson(inventory_save_list)
                SharedPreferenceHelper.save(MyConstant.inventorylist, str_inventory)
                SharedPreferenceHelper.save(MyConstant.inventory_list, inventory_save_list.size)

            }
        }
    }

    /**
     * Loads the vendor's custom lists and builds the spinner from them. Both lists are cleared
     * first, so a repeat call from the category reset path does not duplicate entries. A
     * status-false response shows the server message and may log the user out; a null or
     * unexpected response shows the network error.
     */
    fun getcustominventoryfilterlist_webservice() {

        if (CheckValidations.isNetworkAvailable(requireActivity())) {
            Services.getcustomlistapi(
                requireActivity(),
                MyConstant.bearer + SharedPreferenceHelper.get(MyConstant.token),
                object : GetResponseCallback {
                    override fun onResponse(response: Any?) {

                        if (response != null) {
                            if (response is CustomInventoryfitermodel) {
                                val customInventoryfitermodel: CustomInventoryfitermodel =
                                    response
                                if (customInventoryfitermodel.status == true) {
                                    fiterslist.clear()
                                    custominventorydata.clear()
                                    Log.e("TAG", "data:" + Gson().toJson(customInventoryfitermodel.data))
                                    custominventorydata.addAll(customInventoryfitermodel.data!!)

                                    // One more than the number of lists, for the leading
                                    // all-products label. For example, two lists A and B give
                                    // entrycount 3 and the labels [all products, A, B], with
                                    // positions 1 and 2 mapping to custominventorydata[0] and [1].
                                    val entrycount = customInventoryfitermodel.data!!.size + 1
                                    if (customInventoryfitermodel.data!!.size > 0) {

                                        var i = 0
                                        while (i <= entrycount - 1) {
                                            if (i == 0) {
                                                fiterslist.add(requireContext().resources.getString(R.string.allproducts))

                                            } else {
                                                fiterslist.add("${customInventoryfitermodel.data!!.get(i - 1).name}")

                                            }
                                            i++
                                        }
                                    } else {
                                        // With no custom lists the spinner holds only the
                                        // all-products label.
                                        fiterslist.add(requireContext().resources.getString(R.string.allproducts))
                                    }
                                    // Builds a new spinner adapter each time, from the labels just
                                    // collected.
                                    set_ordersspinner()

                                } else {
                                    CheckValidations.showerror(context, customInventoryfitermodel.message, "");
                                    if(customInventoryfitermodel.getsession()!=null)
                                    {
                                        var handler = Handler()
                                        handler.postDelayed(Runnable() {
                                            run {
                                                CheckValidations.logout(requireContext())

                                            }
                                        }, 2000)
                                    }

                                }

                            } else {
                                CheckValidations.showerror(
                                    context, resources
                                        .getString(R.string.networkerror), "");

                            }
                        } else {
                            CheckValidations.showerror(
                                context, resources
                                    .getString(R.string.networkerror), "");
                        }


                    }

                })
        } else {
            CheckValidations.showerror(
                context, resources
                    .getString(R.string.nointernet), "");

        }
    }

    /**
     *onItemSelected is for if item is selected on spinner then getinventory_webservice()
     * is called here again
     * var sortby is the selected custom list id, or 0 for all products
     */

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        Log.e("TAG", "onItemSelected: " + position)
        if (position == 0) {
            sortby = 0
        } else {
            sortby = custominventorydata.get(position - 1).id!!

        }
        // Like a refresh, this clears the keyword and fires one empty-string suggestion request.
        mBinding.productSearchtext.setText("")

        inventoryproducts.clear()
        page =1
        getinventory_webservice("")


    }

    override fun onNothingSelected(parent: AdapterView<*>?) {

    }
    /**
     * Asks the server for product names matching search and shows them as the search box's
     * drop-down. The old suggestions are replaced only when the result is non-empty, so an empty
     * result leaves the last ones in place. Failures show no message; only a non-null session
     * value leads to a delayed logout.
     */
    fun get_suggession_list(search:String){
        Log.e("TAG", "get_suggession_list: "+search )
        if (CheckValidations.isNetworkAvailable(requireActivity()))
        {
            Services.getProductSearchLIST(
                requireActivity(), search,object :GetResponseCallback{
                    override fun onResponse(response: Any?) {
                        if (response != null) {
                            if (response is SearchProductRes) {
                                val searchProductRes: SearchProductRes =
                                    response

                                if (searchProductRes.status == true) {
                                    if(searchProductRes.data!=null)
                                    {
                                        // When data is present its productList must be too; the !!
                                        // throws if it is null.
                                        if(searchProductRes.data!!.productList!!.size>0)
                                        {
                                            sugg_list.clear()

                                            for (i in 0..searchProductRes.data!!.productList!!.size-1)
                                            {
                                                sugg_list.add(searchProductRes.data!!.productList!!.get(i))

                                            }
                                            // A new adapter is built and set for every non-empty
                                            // result.
                                            adapter = ArrayAdapter(requireActivity(), android.R.layout.simple_dropdown_item_1line,  sugg_list)

                                            mBinding.productSearchtext.setAdapter(adapter)


                                        }

                                    }

                                } else {
                                    if(searchProductRes.getsession()!=null)
                                    {
                                        var handler = Handler()
                                        handler.postDelayed(Runnable() {
                                            run {
                                                CheckValidations.logout(requireContext())

                                            }
                                        }, 2000)
                                    }

                                }
                            }
                        }

                    }

                })
        }
    }
    /**
     * Category adapter callback. A real position makes that category the only filter, with its
     * subcategories shown and all unselected, and reloads page 1 with the current keyword.
     * Position -1 drops every filter and every pending edit and asks again for the custom lists.
     * No product load starts directly on that path, but start is set so that the next product
     * response refetches categories.
     */
    override fun onItemClick(position: Int, clicked: Boolean) {
        if (position != -1) {
            sub_categoryList.clear()
            filter_list.clear()
            sub_id.clear()
            // Every category must carry a subCategory list; the !! throws if it is null.
            sub_categoryList.addAll(categoryList.get(position).subCategory!!)
            for (i in 0..sub_categoryList.size - 1) {
                // addAll copies references, so these flags are also reset on the objects inside
                // categoryList.
                sub_categoryList.get(i).clicked =false
            }
            inventorySubCategorysadapter.notifyDataSetChanged()
            var fitermodel = InventoryFilterModel()
            // Holds the category id together with the sub_id list, which is empty at this point.
            fitermodel.id = categoryList.get(position).id
            fitermodel.s_cat = sub_id
            filter_list.add(fitermodel)
            inventoryproducts.clear()
            page = 1
            Log.e("TAG", "onItemClick: "+Gson().toJson(sub_categoryList) )
getinventory_webservice(mBinding.productSearchtext.text.toString())
        }
        else
        {
            page=1
            filter_list.clear()
            inventoryproducts.clear()
            start=true
            inventory_save_list.clear()
            sub_categoryList.clear()
            sub_id.clear()
            getcustominventoryfilterlist_webservice()
        }



    }

    /**
     * Subcategory adapter callback: a selected subcategory adds its id to sub_id and a deselected
     * one removes it, then page 1 is reloaded with the current keyword. The ids reach the server
     * only through the filter built by the last category tap.
     */
    override fun onSubItemClick(position: Int, clicked: Boolean) {

        if(clicked==true)
        {
            sub_id.add(sub_categoryList.get(position).id!!)
        }
        else
        {
            // On a list of Int, Kotlin's remove takes an element, not an index, so this drops one
            // occurrence of the id value.
            sub_id.remove(sub_categoryList.get(position).id!!)
        }
        inventoryproducts.clear()
        page = 1
        getinventory_webservice(mBinding.productSearchtext.text.toString())
        Log.e("TAG", "onSubItemClick: "+sub_id )
    }
        /**
         * Sends all pending edits with the store id and the bearer token. Pending edits and their
         * stored copies are cleared on any response of the expected type, before its status is
         * checked. A success message is then shown with action 3, which manageerror handles by
         * reloading page 1; start is set so that categories are fetched again.
         */
        private fun productavailablity_webservice() {
            Log.e("TAG", "onClick: Save:--"+Gson().toJson(inventory_save_list))

            if (CheckValidations.isNetworkAvailable(requireContext())) {
                var id = 0;
                if (SharedPreferenceHelper.get(MyConstant.store_id).isEmpty()) {
                    id = 0
                } else {
                    id = SharedPreferenceHelper.get(MyConstant.store_id).toInt()
                }
                Services.setavailabiltyapi(
                    requireContext(),
                    MyConstant.bearer + SharedPreferenceHelper.get(MyConstant.token),
                    id,
                    inventory_save_list,
                    object : GetResponseCallback {
                        override fun onResponse(response: Any?) {
                            if (response != null) {
                                if (response is InventoryVariationModel) {
                                    val inventoryVariationModel: InventoryVariationModel =
                                        response
                                    inventory_save_list.clear()
                                    SharedPreferenceHelper.save(
                                        MyConstant.inventory_list,
                                        inventory_save_list.size
                                    )
                                    // The JSON key is reset to an empty string here, while
                                    // manageerror and performAction write the JSON of an empty
                                    // list.
                                    SharedPreferenceHelper.save(MyConstant.inventorylist, "")
                                    Log.e("TAG", "onResponse: "+Gson().toJson(inventoryVariationModel) )
                                    if (inventoryVariationModel.status == true) {
                                        start =true
                                        CheckValidations.showerrorwithaction(requireActivity(),
                                            context!!.resources.getString(R.string.save_inventory),
                                            errorhandling, 3
                                        )

                                    } else {

                                        CheckValidations.showerror(
                                            context, inventoryVariationModel.message!!,"");
                                        // A non-null session value logs the user out after 2000
                                        // ms, as on the other requests.
                                        if(inventoryVariationModel.session!=null)
                                        {
                                            var handler = Handler()
                                            handler.postDelayed(Runnable() {
                                                run {
                                                    CheckValidations.logout(requireContext())

                                                }
                                            }, 2000)
                                        }
                                    }
                                } else {
                                    CheckValidations.showerror(context, context!!.resources
                                        .getString(R.string.networkerror), "");

                                }
                            } else {
                                CheckValidations.showerror(context, context!!.resources
                                    .getString(R.string.networkerror), "");
                            }


                        }

                    })

            } else {
                CheckValidations.showerror(context, resources
                    .getString(R.string.nointernet), "");

            }

        }

    /***
     *onItemClick is for when a product is changed in the list; the changed product is stored
     * in inventory_save_list (or updated if it is already there) and the save button is enabled
     */

        override fun onItemClick(position: Int) {
            mBinding.tvSave.isEnabled = true
            mBinding.tvSave.setBackgroundDrawable(resources.getDrawable(R.drawable.round_graidentbtn));

            var exist = false
            if (inventory_save_list.size > 0) {

                for (i in 0..inventory_save_list.size-1)
                {

                    // The loop does not stop at a match, so every entry with that attrId is
                    // updated.
                    if (inventory_save_list.get(i).attrId == inventoryproducts.get(position).attrId)
                    {
                        inventory_save_list.get(i).availability =inventoryproducts.get(position).availability
                        inventory_save_list.get(i).discount =inventoryproducts.get(position).discount
                        inventory_save_list.get(i).sellingPrice =inventoryproducts.get(position).sellingPrice
                        exist=true
                    }

                }
                if (exist == false) {
                    inventory_save_list.add(inventoryproducts.get(position))

                }
            } else {
                inventory_save_list.add(inventoryproducts.get(position))
            }
            list_size = inventory_save_list.size
            SharedPreferenceHelper.save(MyConstant.inventory_list, inventory_save_list.size)
            var str_inventory = Gson().toJson(inventory_save_list)
            SharedPreferenceHelper.save(MyConstant.inventorylist, str_inventory)
        }

    /***
     * performAction() is to called when user press alert cancel or ok buttoon.
     */
    override fun performAction(clickType: Int,screenType:Int) {
        // clickType 1 sends the pending edits. On that path the load the dialog held back is not
        // repeated here; it follows from manageerror(3) after a successful save.
        if (clickType == 1) {

            productavailablity_webservice()

        }
        else
        {
            inventory_save_list.clear()
            // screenType 1 is the dialog raised from getinventory_webservice. After a discard, the
            // page-1 load it blocked is repeated with the search box's keyword and no pending edits.
            if (screenType == 1) {
                inventoryproducts.clear()
                page = 1
                getinventory_webservice(mBinding.productSearchtext.text.toString())
            }


        }
        // Runs on both branches, storing whatever the list holds now: still full right after a
        // Save click, empty after a discard.
        list_size = inventory_save_list.size
        SharedPreferenceHelper.save(MyConstant.inventory_list, inventory_save_list.size)
        var str_inventory = Gson().toJson(inventory_save_list)
        SharedPreferenceHelper.save(MyConstant.inventorylist, str_inventory)

    }


    /***
     * init{} is for get the value from the constructor .
     */

    init {
        // Runs during construction, so handlenoticount is set before onCreateView passes it on.
        this.handlenoticount = handlenoticount

    }


}
