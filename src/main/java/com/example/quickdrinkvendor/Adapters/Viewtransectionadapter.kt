/*
 * Binds each transaction order into one inflated data-binding row of a RecyclerView. The adapter
 * keeps the list reference it was given, not a copy, so rows show whatever the owner has put in
 * that list by the time it notifies; onCreateViewHolder builds holders and onBindViewHolder fills
 * six text views from the order at that position.
 */
package com.example.quickdrinkvendor.Adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.example.quickdrinkvendor.Models.Transectionorders
import com.example.quickdrinkvendor.R
import com.example.quickdrinkvendor.databinding.ViewtransectionadapterlayoutBinding

/**
 * Rows of the transactions screen. The list is the fragment's own, which it fills page by page
 * before calling notifyDataSetChanged.
 */
class Viewtransectionadapter(context: Context, list: ArrayList<Transectionorders>) :
    RecyclerView.Adapter<Viewtransectionadapter.Holder>() {
    var context: Context = context
    var list: ArrayList<Transectionorders> = list

    /**
     * Passing false for attachToRoot leaves attaching the row to the RecyclerView, which adds it
     * itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val binding = DataBindingUtil.inflate<ViewtransectionadapterlayoutBinding>(
            LayoutInflater.from(parent.context), R.layout.viewtransectionadapterlayout, parent, false
        )
        return Holder(binding)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Every field is rewritten on each bind, so a recycled holder never keeps text from its
     * previous order.
     */
    override fun onBindViewHolder(holder: Holder, position: Int) {
        val order = list[position]
        holder.binding.orderno.text = "#" + order.orderNo
        holder.binding.custname.text = order.customerName
        holder.binding.storename.text = order.storeName
        holder.binding.orderdate.text = order.orderDate
        holder.binding.price.text = order.totalPrice
        holder.binding.status.text = order.status
    }

    class Holder(val binding: ViewtransectionadapterlayoutBinding) : RecyclerView.ViewHolder(binding.root)
}
