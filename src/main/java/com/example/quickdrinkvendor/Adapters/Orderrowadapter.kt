/*
 * Shows each string of list in an orderrowlayout row. With a null listener the rows are plain
 * text. With a listener, each row gets the unselectedtab background and reports its bind-time
 * position when tapped.
 */
package com.example.quickdrinkvendor.Adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.example.quickdrinkvendor.R
import com.example.quickdrinkvendor.databinding.OrderrowlayoutBinding

/**
 * One line of text per row for the order details: the items, or the drivers to pick from. Rows
 * are tappable only when a listener is given.
 */
class Orderrowadapter(list: List<String>, listener: Listener?) : RecyclerView.Adapter<Orderrowadapter.Holder>() {
    var list: List<String>
    var listener: Listener?

    init {
        this.list = list
        this.listener = listener
    }

    interface Listener {
        fun onRowClick(position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val mOrderrowlayoutBinding = DataBindingUtil.inflate<OrderrowlayoutBinding>(
            LayoutInflater.from(parent.context), R.layout.orderrowlayout, parent, false)
        return Holder(mOrderrowlayoutBinding)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.mOrderrowlayoutBinding.rowtext.text = list.get(position)
        // The background and click handler are set only on this path, and nothing resets them
        // otherwise. Since listener is fixed for the adapter, all rows of one adapter are of one
        // kind.
        if (listener != null) {
            holder.mOrderrowlayoutBinding.rowtext.setBackgroundResource(R.drawable.unselectedtab)
            // listener is read again when the tap happens, while the null check above ran at bind
            // time.
            holder.itemView.setOnClickListener { listener!!.onRowClick(position) }
        }
    }

    inner class Holder(var mOrderrowlayoutBinding: OrderrowlayoutBinding) :
        RecyclerView.ViewHolder(mOrderrowlayoutBinding.root)
}
