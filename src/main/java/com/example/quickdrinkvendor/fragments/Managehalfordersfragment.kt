package com.example.quickdrinkvendor.fragments

import android.content.Context
import android.view.View
import com.example.quickdrinkvendor.interface_.Handlenoticount
import com.example.quickdrinkvendor.interface_.Managebackbutton

/**
 * The orders in progress: accepted, with a driver on the way. The live orders list without tabs,
 * dates or search; a tapped order opens its details, where the driver can be changed or the order
 * cancelled, and any change reloads the list.
 */
class Managehalfordersfragment(
    context: Context,
    handlenoticount: Handlenoticount,
    managebackbutton: Managebackbutton
) : LiveOrders(context, handlenoticount, null, managebackbutton) {

    override fun start() {
        mBinding.filters.visibility = View.GONE
        mBinding.fromdatetext.text = ""
        mBinding.todatetext.text = ""
        seltab = "accepted"
        reload()
    }
}
