/*
 * Shows a list of stores in a RecyclerView, filling each row with name, address, a status badge
 * and action icons, and sends row actions to the caller through the Listener interface. Edit and
 * passcode-share taps call onItemClick right away with type 1 or 2. A delete tap first opens a
 * yes/no alert that uses this adapter as its callback and stores the row in clickPos. Only when
 * performAction then receives clickType 1 is type 3 sent for that row. Whether the edit, delete
 * and passcode controls appear depends on whether a login_type value is stored in
 * SharedPreferenceHelper, and on each store's status and is_passcode fields.
 */
package com.example.quickdrinkvendor.Adapters

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.example.quickdrinkvendor.Models.StoreListModel
import com.example.quickdrinkvendor.R
import com.example.quickdrinkvendor.databinding.AllstoresadapterlayoutBinding
import com.example.quickdrinkvendor.dialog.ShowOKCancelAlert
import com.example.quickdrinkvendor.dialog.StoreDetailDialog
import com.example.quickdrinkvendor.utils.MyConstant
import com.example.quickdrinkvendor.utils.SharedPreferenceHelper

class Allstoresadapter(
    context: Context,
    list: ArrayList<StoreListModel.Data.Store>,
    listener: Listener):
    RecyclerView.Adapter<Allstoresadapter.Holder>(), ShowOKCancelAlert.ListenerType
    {

        // Keeps the same ArrayList reference passed to the constructor, so getItemCount and every
        // click handler read that collection as it is when they run.
        var list: List<StoreListModel.Data.Store>
        var context: Context
        // Set to the parent on each onCreateViewHolder call; being lateinit, reading it before the
        // first holder is created throws.
        lateinit var viewGroup: ViewGroup
        lateinit var listener: Listener
        // One field is shared by all rows and only holds the status of the most recently bound
        // row; each bind writes it and then reads it straight away.
        var store_status = 0
        // Carries the row index from a delete tap to performAction; because one field serves every
        // row, it holds the position of the last delete tap.
        var clickPos = 0

        init {
            this.list = list
            this.context = context
            this.listener = listener
        }

        inner class Holder(
            var allstoresadapterlayoutBinding: AllstoresadapterlayoutBinding
        ): RecyclerView.ViewHolder(allstoresadapterlayoutBinding.root) {

        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int)
        : Allstoresadapter.Holder {
            // Inflated with attachToRoot false because RecyclerView attaches the row view itself.
            val allstoresadapterlayoutBinding: AllstoresadapterlayoutBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.allstoresadapterlayout,
                parent,
                false)
            viewGroup = parent
            return Holder(allstoresadapterlayoutBinding)
        }

        override fun getItemCount(): Int {
            return list.size
        }

        override fun onBindViewHolder(
            holder: Holder,
            position: Int) {

            // Assigned on every bind, so recycled rows also get the up_to_down animation when they
            // are shown again.
            holder.itemView.animation = AnimationUtils.loadAnimation(holder.itemView.context, R.anim.up_to_down)

            holder.allstoresadapterlayoutBinding.tvStoreName.setText(list.get(position).storeName)

            // A null or empty house_number shows the address alone; otherwise both are joined,
            // e.g. house_number "12" and address "Main Road" give "12, Main Road".
            if (list.get(position).house_number == null || list.get(position).house_number?.length == 0){
                holder.allstoresadapterlayoutBinding.tvStoreAddress.setText(list.get(position).address)
            }
            else {
                holder.allstoresadapterlayoutBinding.tvStoreAddress.setText("${list.get(position).house_number}, ${list.get(position).address}")
            }

            // A non-empty stored login_type hides edit, delete and passcode-share for every row;
            // without one, edit and delete show, and passcode-share depends on is_passcode and on
            // the status block below.
            if (SharedPreferenceHelper.get(MyConstant.login_type)?.isNotEmpty() == true){
                holder.allstoresadapterlayoutBinding.ivEdit.visibility = View.GONE
                holder.allstoresadapterlayoutBinding.ivDelete.visibility = View.GONE
                holder.allstoresadapterlayoutBinding.laySharePasscode.visibility = View.GONE
            }
            else {
                holder.allstoresadapterlayoutBinding.ivEdit.visibility = View.VISIBLE
                holder.allstoresadapterlayoutBinding.ivDelete.visibility = View.VISIBLE
                holder.allstoresadapterlayoutBinding.laySharePasscode.visibility = View.VISIBLE
                // Here is_passcode 0 hides the share control and any other value shows it; the
                // status block below hides it again for statuses 0, 2, 3 and 4.
                if (list.get(position).is_passcode == 0) {
                    holder.allstoresadapterlayoutBinding.laySharePasscode.visibility = View.GONE
                }
                else {
                    holder.allstoresadapterlayoutBinding.laySharePasscode.visibility = View.VISIBLE
                }
            }

            // Each click lambda captures the position of this bind and reads list at that index
            // when tapped; a null id makes the !! throw at tap time.
            holder.allstoresadapterlayoutBinding.ivview.setOnClickListener {
                StoreDetailDialog(holder.itemView.context,
                    list.get(position).id!!).showdialog()
            }

            // Type 1 is sent for edit; deliveryDistance and deliveryTime must be non-null, or the
            // !! throws when the icon is tapped.
            holder.allstoresadapterlayoutBinding.ivEdit.setOnClickListener {
                listener.onItemClick(list.get(position).id!!,
                    1,
                    list.get(position).deliveryDistance!!,
                    list.get(position).deliveryTime!!)

            }

            holder.allstoresadapterlayoutBinding.ivDelete.setOnClickListener {

                // The adapter passes itself as the alert's callback, so the user's answer comes
                // back through performAction, with screen type 0.
                ShowOKCancelAlert(holder.itemView.context, "",
                    holder.itemView.context.getString(R.string.store_delete_confirmation),
                    this,
                    holder.itemView.context.getString(R.string.yes),
                    holder.itemView.context.getString(R.string.no),
                    0).dialog.show()

                // show() returns before the user answers, so clickPos is already set by the time
                // performAction runs for this dialog.
                clickPos = position
            }

            // Type 2 is sent for sharing the passcode, with the same non-null needs as edit.
            holder.allstoresadapterlayoutBinding.laySharePasscode.setOnClickListener {
                listener.onItemClick(list[position].id!!,
                    2,
                    list.get(position).deliveryDistance!!,
                    list.get(position).deliveryTime!!)
            }

            // A null status throws here, and a value outside 0 to 4 matches no branch, so the row
            // keeps the icon, badge and text left over from whatever was last bound to that view.
            store_status = list.get(position).status!!
            when(store_status) {

                // Status 0 shows the inactive icon with a closed badge, and for users without a
                // login_type it hides passcode-share.
                0 -> {
                    holder.allstoresadapterlayoutBinding.ivStatus.setImageDrawable(holder.itemView.context.resources.getDrawable(R.drawable.ic_inactive))
                    holder.allstoresadapterlayoutBinding.tvStoreStatus.setBackgroundDrawable(holder.itemView.context.resources.getDrawable(R.drawable.closed_background))
                    holder.allstoresadapterlayoutBinding.tvStoreStatus.setText(holder.itemView.context.getString(R.string.closed))
                    if (SharedPreferenceHelper.get(MyConstant.login_type).isNullOrEmpty()){
                        holder.allstoresadapterlayoutBinding.laySharePasscode.visibility = View.GONE
                    }
                }
                // Status 1 is the only open state; for users without a login_type it shows
                // passcode-share again when is_passcode is exactly 1.
                1 -> {
                    holder.allstoresadapterlayoutBinding.ivStatus.setImageDrawable(holder.itemView.context.resources.getDrawable(R.drawable.ic_pristore))
                    holder.allstoresadapterlayoutBinding.tvStoreStatus.setBackgroundDrawable(holder.itemView.context.resources.getDrawable(R.drawable.open_background))
                    holder.allstoresadapterlayoutBinding.tvStoreStatus.setText(holder.itemView.context.getString(R.string.open))
                    if (SharedPreferenceHelper.get(MyConstant.login_type).isNullOrEmpty()){
                        if (list.get(position).is_passcode == 1) {
                            holder.allstoresadapterlayoutBinding.laySharePasscode.visibility = View.VISIBLE
                        }
                    }
                }
                // Status 2 shows a closed badge like 0 and 4, but keeps the store icon used for
                // open stores.
                2 -> {
                    holder.allstoresadapterlayoutBinding.ivStatus.setImageDrawable(holder.itemView.context.resources.getDrawable(R.drawable.ic_pristore))
                    holder.allstoresadapterlayoutBinding.tvStoreStatus.setBackgroundDrawable(holder.itemView.context.resources.getDrawable(R.drawable.closed_background))
                    holder.allstoresadapterlayoutBinding.tvStoreStatus.setText(holder.itemView.context.getString(R.string.closed))
                    if (SharedPreferenceHelper.get(MyConstant.login_type).isNullOrEmpty()){
                        holder.allstoresadapterlayoutBinding.laySharePasscode.visibility = View.GONE
                    }
                }
                // Status 3 shows the pending icon and pending-approval text, and also hides
                // passcode-share for users without a login_type.
                3 -> {
                    holder.allstoresadapterlayoutBinding.ivStatus.setImageDrawable(holder.itemView.context.resources.getDrawable(R.drawable.ic_pendingstore))
                    holder.allstoresadapterlayoutBinding.tvStoreStatus.setBackgroundDrawable(holder.itemView.context.resources.getDrawable(R.drawable.pending_background))
                    holder.allstoresadapterlayoutBinding.tvStoreStatus.setText(holder.itemView.context.getString(R.string.pending_for_approval))
                    if (SharedPreferenceHelper.get(MyConstant.login_type).isNullOrEmpty()){
                        holder.allstoresadapterlayoutBinding.laySharePasscode.visibility = View.GONE
                    }
                }
                4 -> {
                    holder.allstoresadapterlayoutBinding.ivStatus.setImageDrawable(holder.itemView.context.resources.getDrawable(R.drawable.ic_inactive))
                    holder.allstoresadapterlayoutBinding.tvStoreStatus.setBackgroundDrawable(holder.itemView.context.resources.getDrawable(R.drawable.closed_background))
                    holder.allstoresadapterlayoutBinding.tvStoreStatus.setText(holder.itemView.context.getString(R.string.closed))
                    if (SharedPreferenceHelper.get(MyConstant.login_type).isNullOrEmpty()){
                        holder.allstoresadapterlayoutBinding.laySharePasscode.visibility = View.GONE
                    }
                }
            }

            // Only status-3 rows get a tap handler on the status icon, and it just writes a log
            // line.
            if (store_status == 3) {
                holder.allstoresadapterlayoutBinding.ivStatus.setOnClickListener {
                    Log.e("TAG", "onBindViewHolder: test", )
                }
            }

        }

         // type is 1 for edit, 2 for share passcode and 3 for a confirmed delete; radius and time
         // receive the store's deliveryDistance and deliveryTime strings.
         interface Listener {
            fun onItemClick(store_id: Int,
                            type: Int,
                            radius: String,
                            time: String)
        }

         // Called back by ShowOKCancelAlert; only clickType 1 sends type 3 for the row in
         // clickPos, any other value does nothing, and screenType is not read.
         override fun performAction(clickType: Int, screenType: Int) {
             if (clickType == 1) {
                 Log.e("TAG", "performAction: ${list.get(clickPos).id!!}", )
                 listener.onItemClick(list[clickPos].id!!,
                     3,
                     list.get(clickPos).deliveryDistance!!,
                     list.get(clickPos).deliveryTime!!)
             }
         }
    }
