/*
 * Binds each driver to a driverlistlayout row with the name, the mobile number and an availability
 * switch. The number carries an invited note when status is 0, and the switch is checked only when
 * availability is 1. Neither the switch nor delete changes the driver here. Both only report the
 * bound position to listener, so the screen must update the model and refresh the list.
 */
package com.example.quickdrinkvendor.Adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.example.quickdrinkvendor.Models.DriverListModel
import com.example.quickdrinkvendor.R
import com.example.quickdrinkvendor.databinding.DriverlistlayoutBinding

/**
 * The vendor's drivers with their availability at the store; a driver who has not joined yet is
 * marked invited. Switch and delete taps go to the listener with the row's position.
 */
class Driverlistadapter(list: ArrayList<DriverListModel.Driver>, listener: Listener) :
    RecyclerView.Adapter<Driverlistadapter.Holder>() {
    /**
     * Exposed as a read-only List, and the adapter never edits it. Changes come from replacing it,
     * or from mutating the ArrayList passed in, followed by a notify call.
     */
    var list: List<DriverListModel.Driver>
    var listener: Listener

    init {
        this.list = list
        this.listener = listener
    }

    interface Listener {
        fun onAvailabilityChange(position: Int, available: Boolean)
        fun onDeleteClick(position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val mDriverlistlayoutBinding = DataBindingUtil.inflate<DriverlistlayoutBinding>(
            LayoutInflater.from(parent.context), R.layout.driverlistlayout, parent, false)
        return Holder(mDriverlistlayoutBinding)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val driver = list.get(position)
        holder.mDriverlistlayoutBinding.drivername.text = driver.name
        // Example: status 0 with number 7700 shows "7700 · " followed by the drivers_invited text.
        // Any other status, null included, shows the number alone.
        holder.mDriverlistlayoutBinding.drivermobile.text = if (driver.status == 0)
            driver.mobileNumber + " · " + holder.itemView.context.getString(R.string.drivers_invited) else driver.mobileNumber
        // The listener is cleared first so that setting the bound state reports nothing.
        holder.mDriverlistlayoutBinding.availability.setOnCheckedChangeListener(null)
        holder.mDriverlistlayoutBinding.availability.isChecked = driver.availability == 1
        // The lambda captures the position given to this bind. That position holds only until rows
        // shift and this row is bound again.
        holder.mDriverlistlayoutBinding.availability.setOnCheckedChangeListener { _, checked ->
            listener.onAvailabilityChange(position, checked)
        }
        // Delete also reports the bind-time position. The driver stays in list until the
        // listener's side removes it.
        holder.mDriverlistlayoutBinding.deletedriver.setOnClickListener { listener.onDeleteClick(position) }
    }

    inner class Holder(var mDriverlistlayoutBinding: DriverlistlayoutBinding) :
        RecyclerView.ViewHolder(mDriverlistlayoutBinding.root)
}
