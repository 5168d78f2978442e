/*
 * Shows a paged list of complaints for the store id that chosenstore() returns; page, totalpage
 * and loading drive the scroll listener. onCreateView resets to page 1 and loads it, and each
 * later page is appended. A reply is typed in an AlertDialog and sent by reply_webservice; on
 * success it is written into the complaint in memory, so only that row is redrawn and the list is
 * not reloaded.
 */
package com.example.quickdrinkvendor.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.quickdrinkvendor.Adapters.ComplaintsAdapter
import com.example.quickdrinkvendor.Models.ComplaintListModel
import com.example.quickdrinkvendor.Models.Statusmodel
import com.example.quickdrinkvendor.R
import com.example.quickdrinkvendor.databinding.FragmentCustomerComplaintsBinding
import com.example.quickdrinkvendor.utils.GetResponseCallback
import com.example.quickdrinkvendor.utils.Services
import com.quickdrinks.quickdrinksapp.views.EditTextRegular
import utils.CheckValidations

/**
 * Customers' complaints about the chosen store, page by page as the list is scrolled; Reply opens
 * a box whose text is sent as the answer to that complaint.
 */
class CustomerComplaints(context: Context) : Fragment(), ComplaintsAdapter.Listener {
    var contxt = context
    lateinit var mBinding: FragmentCustomerComplaintsBinding
    lateinit var complaintsAdapter: ComplaintsAdapter
    var complaintList = ArrayList<ComplaintListModel.Data.Complaint>()
    /**
     * page is the last page requested and totalpage the count from the last reply; loading blocks
     * a second request while one is out.
     */
    var page = 1
    var totalpage = 1
    var loading = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_customer_complaints, container, false)
        complaintsAdapter = ComplaintsAdapter(complaintList, this)
        mBinding.recyclerview.layoutManager = LinearLayoutManager(contxt)
        mBinding.recyclerview.adapter = complaintsAdapter
        mBinding.recyclerview.addOnScrollListener(object :
            Viewtransectionfragment.PaginationScrollListener(mBinding.recyclerview.layoutManager as LinearLayoutManager) {
            // More is requested only when nothing is loading and page is below totalpage.
            override fun loadMoreItems() {
                if (!isLoading() && !isLastPage()) {
                    page += 1
                    getcomplaints_webservice()
                }
            }

            override fun isLastPage() = page >= totalpage
            override fun isLoading() = loading
        })
        page = 1
        getcomplaints_webservice()
        return mBinding.root
    }

    /** Page 1 replaces the list; later pages are appended. */
    private fun getcomplaints_webservice() {
        // Cleared in the callback whether the reply succeeds or not, so scrolling can retry.
        loading = true
        Services.getComplaintListing(contxt, bearertoken(), chosenstore(), page, GetResponseCallback { response ->
            loading = false
            if (response is ComplaintListModel && response.status == true) {
                // Clearing on page 1 keeps a fresh load from duplicating rows; a missing totalPage
                // counts as 1.
                if (page == 1) complaintList.clear()
                totalpage = response.data?.totalPage ?: 1
                complaintList.addAll(response.data?.complaintList.orEmpty())
                complaintsAdapter.notifyDataSetChanged()
                mBinding.txtNodatafound.visibility = if (complaintList.isEmpty()) View.VISIBLE else View.GONE
            } else {
                showfailure(contxt, response)
            }
        })
    }

    /** The reply box stays open until a non-empty reply is sent or it is cancelled. */
    override fun onReplyClick(position: Int) {
        val complaint = complaintList.getOrNull(position) ?: return
        val replytext = EditTextRegular(contxt, null)
        replytext.setHint(R.string.reply_hint)
        val dialog = AlertDialog.Builder(contxt)
            .setTitle(R.string.reply_complaint)
            .setView(replytext)
            .setPositiveButton(R.string.send_reply, null)
            .setNegativeButton(R.string.cancel, null)
            .show()
        // The OK listener is replaced after show(), which drops the builder's close-on-click, so
        // an empty reply shows its error and leaves the box open.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
            val reply = replytext.text.toString().trim()
            if (reply.isEmpty()) {
                CheckValidations.showerror(contxt, getString(R.string.valid_reply), "")
            } else {
                dialog.dismiss()
                // The complaint and position are the ones captured when Reply was tapped.
                reply_webservice(complaint, position, reply)
            }
        }
    }

    private fun reply_webservice(complaint: ComplaintListModel.Data.Complaint, position: Int, reply: String) {
        // A null complaint id is sent as 0.
        Services.complaintReply(contxt, bearertoken(), complaint.id ?: 0, reply, GetResponseCallback { response ->
            if (response is Statusmodel && response.status == true) {
                // Only the complaint in memory gets the reply, and only its row is redrawn.
                complaint.reply = reply
                complaintsAdapter.notifyItemChanged(position)
                CheckValidations.showerror(contxt, response.message, "")
            } else {
                showfailure(contxt, response)
            }
        })
    }
}
