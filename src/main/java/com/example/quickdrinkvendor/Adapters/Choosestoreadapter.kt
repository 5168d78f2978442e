/*
 * Shows stores as radio-button rows and hides any store whose status is not 1 or 2. Binding gives
 * the checked drawable to the row whose isDefault is 1 and stores its position in clickPos. A tap
 * clears isDefault on the clickPos entry and sets it on the tapped entry, then rebinds every row
 * and reports the store id and position to the Listener. The list is kept by reference, not
 * copied, so the caller's list sees these isDefault changes.
 */
package com.example.quickdrinkvendor.Adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.example.quickdrinkvendor.Models.StoreListModel
import com.example.quickdrinkvendor.R
import com.example.quickdrinkvendor.databinding.ChoosestoreAdapterlayoutBinding

class Choosestoreadapter(context: Context, list: ArrayList<StoreListModel.Data.Store>,listener: Listener): RecyclerView.Adapter<Choosestoreadapter.Holder>() {
    lateinit var list: List<StoreListModel.Data.Store>
    var context:Context
    lateinit var listener: Listener
    /**
     * Position of the default row most recently bound. It starts at 0, so a tap made before any
     * default row is bound clears row 0's flag.
     */
    var clickPos:Int = 0
    var store_status:Int = 0

    init {
        this.list = list
        this.context = context
        this.listener = listener
    }

    interface Listener {
        fun onItemClick(store_id:Int, position:Int)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val choosestoreAdapterlayoutBinding = DataBindingUtil.inflate<ChoosestoreAdapterlayoutBinding>(LayoutInflater.from(parent.context), R.layout.choosestore_adapterlayout,parent,false)

        return Holder(choosestoreAdapterlayoutBinding)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.itemView.animation = AnimationUtils.loadAnimation(holder.itemView.context, R.anim.up_to_down)

        // Hidden stores still count in getItemCount and only collapse to GONE, so adapter
        // positions stay equal to list indexes.
        if(list.get(position).status==1 || list.get(position).status==2) {

            holder.choosestoreAdapterlayoutBinding.tvStoreName.setText(list.get(position).storeName)
            holder.choosestoreAdapterlayoutBinding.tvStoreAddress.setText(list.get(position).address)
            if (list.get(position).isDefault == 1) {
                holder.choosestoreAdapterlayoutBinding.selstorebtn.setImageDrawable(context.resources.getDrawable(R.drawable.radio_checked))
                // Set during binding, so it follows whichever row with isDefault 1 was bound last.
                clickPos = position

            } else {
                holder.choosestoreAdapterlayoutBinding.selstorebtn.setImageDrawable(context.resources.getDrawable(R.drawable.radio_unchecked))
            }
            holder.choosestoreAdapterlayoutBinding.layStore.setOnClickListener {
                // The flags are swapped before notifyDataSetChanged so that the rebind redraws
                // both radio buttons from the new values.
                list.get(clickPos).isDefault = 0
                list.get(position).isDefault = 1
                notifyDataSetChanged()
                // The !! throws if the tapped store has a null id. The position passed here is the
                // one captured when this row was bound.
                listener.onItemClick(list.get(position).id!!,position)
            }

            holder.choosestoreAdapterlayoutBinding.layStore.visibility=View.VISIBLE
        }
        else{
            holder.choosestoreAdapterlayoutBinding.layStore.visibility=View.GONE
        }
    }

    inner class Holder (choosestoreAdapterlayoutBinding: ChoosestoreAdapterlayoutBinding): RecyclerView.ViewHolder(choosestoreAdapterlayoutBinding.root) {
        var choosestoreAdapterlayoutBinding = choosestoreAdapterlayoutBinding

    }
}
