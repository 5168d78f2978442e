package com.example.quickdrinkvendor.Adapters

import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.example.quickdrinkvendor.Models.CategoryClick
import com.example.quickdrinkvendor.Models.InventoryCategoryList
import com.example.quickdrinkvendor.R
import com.example.quickdrinkvendor.databinding.InventoryCategoryLayoutBinding

class Inventory_CategoryAdapter(list: ArrayList<InventoryCategoryList.Data>, clickList:ArrayList<CategoryClick>, listener: Listener): RecyclerView.Adapter<Inventory_CategoryAdapter.Holder>() {
    lateinit var list: List<InventoryCategoryList.Data>
    lateinit var listener: Listener
    lateinit var clickList: List<CategoryClick>
    var clicked : Boolean= false
    /**
     * Null until the first tap. While it is null, binding leaves the flags as the caller supplied
     * them.
     */
    var row_index: Int? = null

    init {
        this.list = list
        this.listener = listener
        this.clickList = clickList
    }

    interface Listener {

        fun onItemClick(position: Int,clicked: Boolean)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val mInventoryCategoryLayoutBinding = DataBindingUtil.inflate<InventoryCategoryLayoutBinding>(
            LayoutInflater.from(parent.context), R.layout.inventory_category_layout, parent,false)

        return Holder(mInventoryCategoryLayoutBinding)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {

        //Create animation for Recycler view...
        holder.itemView.animation = AnimationUtils.loadAnimation(holder.itemView.context, R.anim.up_to_down)

        Log.e("TAG", "onBindViewHolder: " + list.get(position).name)
        //Bind data...
        holder.mInventoryCategoryLayoutBinding.tvTextView.text = list.get(position).name

        // An empty clickList skips this colouring. Otherwise clickList needs an entry for every
        // index of list, or get throws.
        if(clickList.size>0) {
            Log.e("TAG", "onBindViewHolder: " + clickList.get(position).clicked)

            if (clickList.get(position).clicked) {
                holder.mInventoryCategoryLayoutBinding.cardLay.setBackgroundResource(R.drawable.drink_background_selected)
            } else {
                Log.e("TAG", "inventory: " )
                holder.mInventoryCategoryLayoutBinding.cardLay.setBackgroundResource(R.drawable.drink_background)
            }
        }

        // Only the text view reacts to taps, not the whole card.
        holder.mInventoryCategoryLayoutBinding.tvTextView.setOnClickListener{

            row_index = position
            if(clickList.get(position).clicked){
                Log.e("TAG", "Lumo Teva" )
                // The backgrounds set in both branches are replaced when notifyDataSetChanged
                // rebinds this row.
                holder.mInventoryCategoryLayoutBinding.cardLay.setBackgroundResource(R.drawable.drink_background_selected)

                // Position -1 signals that the tapped row's selection was removed. The flag sent
                // here is true.
                listener.onItemClick(-1,clickList.get(position).clicked)
                clickList.get(position).clicked = false
            }
            else {
                Log.e("TAG", "Lumo" )
                holder.mInventoryCategoryLayoutBinding.cardLay.setBackgroundResource(R.drawable.drink_background)
                // Reports the flag before it flips. Example: tapping unselected row 2 sends (2,
                // false).
                listener.onItemClick(position,clickList.get(position).clicked)
                // In this branch the flag was false, so the row becomes selected.
                if(!clickList.get(position).clicked)
                    clickList.get(position).clicked = true
                else {
                    clickList.get(position).clicked = false
                }

            }
            // Rebinding every row runs the row_index block below for each row, and that block
            // clears the other rows' flags.
            notifyDataSetChanged()
        }

        // For example, with row_index 2, binding row 0 sets its flag to false and gives it the
        // plain background, so row 2 stays the only candidate for the highlight.
        if(row_index!=null) {
            if (row_index != position){
                clickList.get(position).clicked = false
                holder.mInventoryCategoryLayoutBinding.cardLay.setBackgroundResource(R.drawable.drink_background)
            }
            else {
                Log.e("TAG", "onclick: " + position)
                // The tapped row shows as selected only if the click handler just set its flag to
                // true.
                if (clickList.get(position).clicked) {
                    holder.mInventoryCategoryLayoutBinding.cardLay.setBackgroundResource(R.drawable.drink_background_selected)
                } else{
                    clickList.get(position).clicked = false
                    holder.mInventoryCategoryLayoutBinding.cardLay.setBackgroundResource(R.drawable.drink_background)
                }
            }
        }

    }

    /**
     * Keeps the binding so that onBindViewHolder can reach the row's views directly.
     */
    inner class Holder (mInventoryCategoryLayoutBinding: InventoryCategoryLayoutBinding):
        RecyclerView.ViewHolder(mInventoryCategoryLayoutBinding.root) {
        var mInventoryCategoryLayoutBinding = mInventoryCategoryLayoutBinding

    }
    
}
