/*
 * Binds each SubCategory to an inventory_category_layout chip whose background shows whether
 * clicked is set. A tap on the text flips clicked in the model itself and redraws only that row
 * through notifyItemChanged. It then passes the position and the new state to listener, so the
 * screen receives a flag that has already changed.
 */
package com.example.quickdrinkvendor.Adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.example.quickdrinkvendor.Models.InventoryCategoryList
import com.example.quickdrinkvendor.R
import com.example.quickdrinkvendor.databinding.InventoryCategoryLayoutBinding

/**
 * Sub-category chips of the chosen category, several selectable at once; the flag lives in each
 * SubCategory's clicked. A tap flips it and reports the new state.
 */
class Inventory_SubCategoryAdapter(
    var list: ArrayList<InventoryCategoryList.SubCategory>,
    var listener: Listener
) : RecyclerView.Adapter<Inventory_SubCategoryAdapter.Holder>() {

    interface Listener {
        fun onSubItemClick(position: Int, clicked: Boolean)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val binding = DataBindingUtil.inflate<InventoryCategoryLayoutBinding>(
            LayoutInflater.from(parent.context), R.layout.inventory_category_layout, parent, false)
        return Holder(binding)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.binding.tvTextView.text = list.get(position).name
        // The background is set on every bind, in both states, so a recycled chip never keeps
        // another row's selection.
        holder.binding.cardLay.setBackgroundResource(
            if (list.get(position).clicked) R.drawable.drink_background_selected else R.drawable.drink_background)
        // Uses this bind's position. The click listener is replaced on each bind, so only the
        // latest one runs.
        holder.binding.tvTextView.setOnClickListener {
            // Example: clicked false becomes true, the row redraws with drink_background_selected,
            // and the listener gets (position, true).
            list.get(position).clicked = !list.get(position).clicked
            notifyItemChanged(position)
            listener.onSubItemClick(position, list.get(position).clicked)
        }
    }

    inner class Holder(var binding: InventoryCategoryLayoutBinding) : RecyclerView.ViewHolder(binding.root)
}
