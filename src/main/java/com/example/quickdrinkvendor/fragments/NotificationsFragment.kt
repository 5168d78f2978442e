/*
 * Notifications load a page at a time into notificationList, which NotificationsAdapter holds by
 * reference. page and totalpage decide whether the scroll listener may ask for more, and loading
 * keeps two requests from overlapping. Marking one read updates that row alone, while Clear all
 * reloads from page 1; both then ask CheckValidations for the unread count again.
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
import com.example.quickdrinkvendor.Adapters.NotificationsAdapter
import com.example.quickdrinkvendor.Models.NotificationsListModel
import com.example.quickdrinkvendor.R
import com.example.quickdrinkvendor.databinding.FragmentNotificationsBinding
import com.example.quickdrinkvendor.interface_.Handlenoticount
import com.example.quickdrinkvendor.utils.GetResponseCallback
import com.example.quickdrinkvendor.utils.Services
import utils.CheckValidations

/**
 * The vendor's notifications, page by page as the list is scrolled. A tap marks one read and
 * Clear all marks them all; after either the unread count is fetched again for handlenoticount.
 */
class NotificationsFragment(context: Context, handlenoticount: Handlenoticount) : Fragment(),
    View.OnClickListener, NotificationsAdapter.Listener {
    /**
     * Constructor arguments kept for the service calls and the count refresh.
     */
    var contxt = context
    var handlenoticount = handlenoticount
    lateinit var mBinding: FragmentNotificationsBinding
    lateinit var notificationsAdapter: NotificationsAdapter
    var notificationList = ArrayList<NotificationsListModel.Data.Notification>()
    var page = 1
    /**
     * Starts at 1 so isLastPage holds until the first reply sets the real page count, and
     * scrolling cannot ask for page 2 before then.
     */
    var totalpage = 1
    var loading = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_notifications, container, false)
        notificationsAdapter = NotificationsAdapter(notificationList, this)
        mBinding.recyclerview.layoutManager = LinearLayoutManager(contxt)
        mBinding.recyclerview.adapter = notificationsAdapter
        mBinding.recyclerview.addOnScrollListener(object :
            Viewtransectionfragment.PaginationScrollListener(mBinding.recyclerview.layoutManager as LinearLayoutManager) {
            override fun loadMoreItems() {
                if (!isLoading() && !isLastPage()) {
                    page += 1
                    getnotifications_webservice()
                }
            }

            // With totalPage 4, no request follows once page 4 is loaded.
            override fun isLastPage() = page >= totalpage
            override fun isLoading() = loading
        })
        mBinding.clearall.setOnClickListener(this)
        // Reset on every view creation, since the fields outlive the view.
        page = 1
        getnotifications_webservice()
        CheckValidations.getnotificationscountwebservice(contxt, handlenoticount)
        return mBinding.root
    }

    /** Page 1 replaces the list; later pages are appended. */
    private fun getnotifications_webservice() {
        loading = true
        // loading is cleared for every answer, failures included, so scrolling can ask again.
        Services.getNotificationLIST(contxt, bearertoken(), page, GetResponseCallback { response ->
            loading = false
            if (response is NotificationsListModel && response.status == true) {
                // Cleared only inside the answer, so the old rows stay on screen until it comes.
                if (page == 1) notificationList.clear()
                // A missing page count is taken as 1, which ends paging.
                totalpage = response.data?.totalPage ?: 1
                notificationList.addAll(response.data?.notificationList.orEmpty())
                notificationsAdapter.notifyDataSetChanged()
                mBinding.txtNodatafound.visibility = if (notificationList.isEmpty()) View.VISIBLE else View.GONE
            } else {
                showfailure(contxt, response)
            }
        })
    }

    /** Marks the tapped notification read; one already read sends nothing. */
    override fun onItemClick(position: Int) {
        // A position outside the list sends nothing.
        val notification = notificationList.getOrNull(position) ?: return
        if (notification.isRead == 1) return
        // A missing id is sent as 0, and the reply is read as a NotificationsListModel.
        Services.readnotifications(contxt, bearertoken(), notification.id ?: 0, true, GetResponseCallback { response ->
            if (response is NotificationsListModel && response.status == true) {
                // Only the local item and its row change; the list is not reloaded.
                notification.isRead = 1
                notificationsAdapter.notifyItemChanged(position)
                CheckValidations.getnotificationscountwebservice(contxt, handlenoticount)
            } else {
                showfailure(contxt, response)
            }
        })
    }

    /** Clear all: every notification is marked read, and the list is loaded again from page 1. */
    override fun onClick(view: View) {
        // Uses the activity as the context, unlike the other requests here.
        Services.clearallnoti(requireActivity(), bearertoken(), GetResponseCallback { response ->
            if (response is NotificationsListModel && response.status == true) {
                // page goes back to 1 so the reload replaces the list instead of appending to it.
                page = 1
                getnotifications_webservice()
                CheckValidations.getnotificationscountwebservice(contxt, handlenoticount)
            } else {
                showfailure(contxt, response)
            }
        })
    }
}
