/*
 * Reviews load a page at a time into reviewList, which ReviewsAdapter holds by reference, for the
 * store that chosenstore returns. page and totalpage decide whether scrolling may ask for more,
 * and loading keeps requests from overlapping; any reply that is not a success goes to
 * showfailure.
 */
package com.example.quickdrinkvendor.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.quickdrinkvendor.Adapters.ReviewsAdapter
import com.example.quickdrinkvendor.Models.ReviewListModel
import com.example.quickdrinkvendor.R
import com.example.quickdrinkvendor.databinding.FragmentReviewproductsBinding
import com.example.quickdrinkvendor.utils.GetResponseCallback
import com.example.quickdrinkvendor.utils.Services

/**
 * Customers' reviews of the chosen store's products, page by page as the list is scrolled.
 */
class Reviewproducts_fragment : Fragment() {
    lateinit var contxt: Context
    lateinit var mBinding: FragmentReviewproductsBinding
    lateinit var reviewsAdapter: ReviewsAdapter
    var reviewList = ArrayList<ReviewListModel.Data.Review>()
    var page = 1
    /**
     * 1 until the first reply, so no second page is asked for before the page count is known.
     */
    var totalpage = 1
    var loading = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        contxt = requireContext()
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_reviewproducts, container, false)
        reviewsAdapter = ReviewsAdapter(reviewList)
        mBinding.recyclerview.layoutManager = LinearLayoutManager(contxt)
        mBinding.recyclerview.adapter = reviewsAdapter
        mBinding.recyclerview.addOnScrollListener(object :
            Viewtransectionfragment.PaginationScrollListener(mBinding.recyclerview.layoutManager as LinearLayoutManager) {
            override fun loadMoreItems() {
                if (!isLoading() && !isLastPage()) {
                    page += 1
                    getreviews_webservice()
                }
            }

            override fun isLastPage() = page >= totalpage
            override fun isLoading() = loading
        })
        // Reset on every view creation, since the fields outlive the view.
        page = 1
        getreviews_webservice()
        return mBinding.root
    }

    /** Page 1 replaces the list; later pages are appended. */
    private fun getreviews_webservice() {
        loading = true
        // The store is read again for every page.
        Services.getReviewList(contxt, bearertoken(), chosenstore(), page, GetResponseCallback { response ->
            loading = false
            if (response is ReviewListModel && response.status == true) {
                // The clear happens only when the answer arrives, so the old rows stay until then.
                if (page == 1) reviewList.clear()
                // A missing page count is taken as 1, which ends paging.
                totalpage = response.data?.totalPage ?: 1
                reviewList.addAll(response.data?.reviewList.orEmpty())
                reviewsAdapter.notifyDataSetChanged()
                // The empty view follows the whole list, not just the last page.
                mBinding.txtNodatafound.visibility = if (reviewList.isEmpty()) View.VISIBLE else View.GONE
            } else {
                showfailure(contxt, response)
            }
        })
    }
}
