/*
 * Binds each OrdersModel.Data.Order to a liveorderslayout row showing the order number, a line
 * built from the orders_row string, and the status text. The orders_row line carries the customer,
 * date and total price. The adapter only reads list. A row tap reports its position and leaves
 * opening the order to the listener.
 */
package com.example.quickdrinkvendor.Adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.belraren.quickdrink_driverapp.Models.OrdersModel
import com.example.quickdrinkvendor.R
import com.example.quickdrinkvendor.databinding.LiveorderslayoutBinding

/**
 * Orders of the live orders and in-progress lists; a tap hands the row's position to the listener.
 */
class LiveOrdersAdapter(list: ArrayList<OrdersModel.Data.Order>, listener: Listener) :
    RecyclerView.Adapter<LiveOrdersAdapter.Holder>() {
    var list: List<OrdersModel.Data.Order>
    var listener: Listener

    init {
        this.list = list
        this.listener = listener
    }

    interface Listener {
        fun onOrderClick(position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val mLiveorderslayoutBinding = DataBindingUtil.inflate<LiveorderslayoutBinding>(
            LayoutInflater.from(parent.context), R.layout.liveorderslayout, parent, false)
        return Holder(mLiveorderslayoutBinding)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val order = list.get(position)
        holder.mLiveorderslayoutBinding.orderno.text = order.orderNo
        // The three values fill the orders_row format arguments in this order. A null value is
        // formatted as the text null.
        holder.mLiveorderslayoutBinding.custname.text = holder.itemView.context.getString(
            R.string.orders_row, order.customerName, order.orderDate, order.totalPrice)
        holder.mLiveorderslayoutBinding.status.text = order.status
        // Reports the position captured at bind time, which holds only until rows shift without
        // this row being bound again.
        holder.itemView.setOnClickListener { listener.onOrderClick(position) }
    }

    inner class Holder(var mLiveorderslayoutBinding: LiveorderslayoutBinding) :
        RecyclerView.ViewHolder(mLiveorderslayoutBinding.root)
}
