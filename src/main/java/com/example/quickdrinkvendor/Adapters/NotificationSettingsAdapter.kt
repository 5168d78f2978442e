package com.example.quickdrinkvendor.Adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.quickdrinkvendor.Models.NotificationModel
import com.example.quickdrinkvendor.R

/**
 * One row per notification type; ticking a channel writes 1 (on) or 0 (off) into the model, and
 * the list is sent back as it stands when the settings are saved.
 */
class NotificationSettingsAdapter(var list: ArrayList<NotificationModel>) :
    RecyclerView.Adapter<NotificationSettingsAdapter.Holder>() {

    inner class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val type: TextView = view.findViewById(R.id.tvType)
        val push: CheckBox = view.findViewById(R.id.cbPush)
        val email: CheckBox = view.findViewById(R.id.cbEmail)
        val sms: CheckBox = view.findViewById(R.id.cbSms)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        return Holder(LayoutInflater.from(parent.context).inflate(R.layout.notification_setting_row, parent, false))
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val setting = list[position]
        holder.type.text = setting.title ?: setting.notification_type
        // Listeners are cleared first, so setting the boxes for a recycled row changes no model.
        holder.push.setOnCheckedChangeListener(null)
        holder.email.setOnCheckedChangeListener(null)
        holder.sms.setOnCheckedChangeListener(null)
        holder.push.isChecked = setting.app_push == 1
        holder.email.isChecked = setting.email == 1
        holder.sms.isChecked = setting.sms == 1
        holder.push.setOnCheckedChangeListener { _, checked -> setting.app_push = if (checked) 1 else 0 }
        holder.email.setOnCheckedChangeListener { _, checked -> setting.email = if (checked) 1 else 0 }
        holder.sms.setOnCheckedChangeListener { _, checked -> setting.sms = if (checked) 1 else 0 }
    }
}
