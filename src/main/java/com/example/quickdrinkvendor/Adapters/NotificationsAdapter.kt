/*
 * Binds each notification to a notification_row with title, message and date, and colours the row
 * by isRead. The adapter marks nothing as read. A tap only reports adapterPosition, so the
 * listener must update isRead and notify the adapter before the colour changes.
 */
package com.example.quickdrinkvendor.Adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.quickdrinkvendor.Models.NotificationsListModel
import com.example.quickdrinkvendor.R

/**
 * The notifications; an unread one has its own colour, and a tap hands its position to listener.
 */
class NotificationsAdapter(
    var list: ArrayList<NotificationsListModel.Data.Notification>,
    var listener: Listener
) : RecyclerView.Adapter<NotificationsAdapter.Holder>() {

    interface Listener {
        fun onItemClick(position: Int)
    }

    inner class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.tvTitle)
        val message: TextView = view.findViewById(R.id.tvMessage)
        val date: TextView = view.findViewById(R.id.tvDate)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        return Holder(LayoutInflater.from(parent.context).inflate(R.layout.notification_row, parent, false))
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val notification = list[position]
        holder.title.text = notification.title
        holder.message.text = notification.message
        holder.date.text = notification.createdAt
        // Only isRead == 1 counts as read; 0, null or any other value gets the unread colour. The
        // colour is set on every bind, so a recycled row drops the previous one.
        holder.itemView.setBackgroundResource(if (notification.isRead == 1) R.color.read_notification else R.color.unread_notification)
        // Read at tap time, so the position follows moved rows. For a row being removed it is
        // NO_POSITION (-1).
        holder.itemView.setOnClickListener { listener.onItemClick(holder.adapterPosition) }
    }
}
