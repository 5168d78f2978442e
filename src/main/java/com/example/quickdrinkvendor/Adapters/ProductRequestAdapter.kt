/*
 * Binds each product request to a product_request_row with its name and a line joining status and
 * creation date. Both a row tap and a Delete tap report the position to listener. The adapter
 * removes nothing itself, so the listener's side must change list and notify.
 */
package com.example.quickdrinkvendor.Adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.quickdrinkvendor.Models.ProductRequestListModel
import com.example.quickdrinkvendor.R

/**
 * The vendor's product requests; a tap on a row or on its Delete hands the position to listener.
 */
class ProductRequestAdapter(
    var list: ArrayList<ProductRequestListModel.Data.ProductRequest>,
    var listener: Listener
) : RecyclerView.Adapter<ProductRequestAdapter.Holder>() {

    interface Listener {
        fun onItemClick(position: Int)
        fun onDeleteClick(position: Int)
    }

    inner class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.tvName)
        val status: TextView = view.findViewById(R.id.tvStatus)
        val delete: TextView = view.findViewById(R.id.delete)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        return Holder(LayoutInflater.from(parent.context).inflate(R.layout.product_request_row, parent, false))
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val request = list[position]
        holder.name.text = request.name
        // orEmpty turns a missing status or date into empty text instead of null. Two spaces
        // separate the two values.
        holder.status.text = request.status.orEmpty() + "  " + request.createdAt.orEmpty()
        // Positions are read at tap time through adapterPosition, so they follow rows that have
        // moved. For a row being removed the value is NO_POSITION (-1).
        holder.itemView.setOnClickListener { listener.onItemClick(holder.adapterPosition) }
        holder.delete.setOnClickListener { listener.onDeleteClick(holder.adapterPosition) }
    }
}
