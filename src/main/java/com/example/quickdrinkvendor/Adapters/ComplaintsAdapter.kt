/*
 * Binds each complaint to a complaint_row view with the order number, a customer and date line,
 * the complaint text, and either the vendor's reply or a Reply button. The adapter only reads
 * list. A Reply tap just reports the position, so the screen must store the reply in the complaint
 * and notify the adapter before the reply shows.
 */
package com.example.quickdrinkvendor.Adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.quickdrinkvendor.Models.ComplaintListModel
import com.example.quickdrinkvendor.R

/**
 * The complaints; one already answered shows the reply, the others a Reply button whose tap hands
 * the position to listener.
 */
class ComplaintsAdapter(
    var list: ArrayList<ComplaintListModel.Data.Complaint>,
    var listener: Listener
) : RecyclerView.Adapter<ComplaintsAdapter.Holder>() {

    interface Listener {
        fun onReplyClick(position: Int)
    }

    inner class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val order: TextView = view.findViewById(R.id.tvOrder)
        val customer: TextView = view.findViewById(R.id.tvCustomer)
        val complaint: TextView = view.findViewById(R.id.tvComplaint)
        val replytext: TextView = view.findViewById(R.id.tvReply)
        val reply: TextView = view.findViewById(R.id.reply)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        return Holder(LayoutInflater.from(parent.context).inflate(R.layout.complaint_row, parent, false))
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val complaint = list[position]
        val context = holder.itemView.context
        holder.order.text = context.getString(R.string.order_no_is, complaint.orderNo)
        // orEmpty keeps a missing name or date from printing as null. Two spaces separate the two
        // values.
        holder.customer.text = complaint.customerName.orEmpty() + "  " + complaint.createdAt.orEmpty()
        holder.complaint.text = complaint.complaint
        // A null or empty reply counts as unanswered, so that row hides tvReply and shows the
        // Reply button.
        val answered = !complaint.reply.isNullOrEmpty()
        holder.replytext.text = if (answered) context.getString(R.string.your_reply, complaint.reply) else ""
        holder.replytext.visibility = if (answered) View.VISIBLE else View.GONE
        holder.reply.visibility = if (answered) View.GONE else View.VISIBLE
        // holder.adapterPosition is read at tap time, so the reported position follows rows that
        // have moved. For a row being removed it is NO_POSITION (-1).
        holder.reply.setOnClickListener { listener.onReplyClick(holder.adapterPosition) }
    }
}
