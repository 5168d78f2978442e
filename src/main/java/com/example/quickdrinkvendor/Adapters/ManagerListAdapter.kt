/*
 * Binds each store manager to a managerlist_adapterlayout row with name, phone and email. It uses
 * the adapter's context for the N/A text and the phone prefix. The adapter has no listener and
 * never changes list, so it only displays.
 */
package com.example.quickdrinkvendor.Adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.example.quickdrinkvendor.Models.StoreDetailModel
import com.example.quickdrinkvendor.R
import com.example.quickdrinkvendor.databinding.ManagerlistAdapterlayoutBinding

/**
 * The managers of a store in the store details dialog: name, mobile number and email. A missing
 * value shows N/A.
 */
class ManagerListAdapter(context: Context, list: ArrayList<StoreDetailModel.Data.Manager>) : RecyclerView.Adapter<ManagerListAdapter.Holder>() {
    /**
     * Used only to read string resources. Inflation uses parent.context instead.
     */
    var context: Context = context
    var list: List<StoreDetailModel.Data.Manager> = list

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val managerlistAdapterlayoutBinding = DataBindingUtil.inflate<ManagerlistAdapterlayoutBinding>(LayoutInflater.from(parent.context), R.layout.managerlist_adapterlayout, parent, false)
        return Holder(managerlistAdapterlayoutBinding)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val manager = list.get(position)
        // Looked up once per bind and reused for each of the three fields that is null or empty.
        val na = context.resources.getString(R.string.na)
        holder.managerlistAdapterlayoutBinding.tvManagerName.setText(if (manager.name.isNullOrEmpty()) na else manager.name)
        // A present number is prefixed with the _44 string. A missing one shows N/A with no
        // prefix.
        holder.managerlistAdapterlayoutBinding.tvManagerPhone.setText(if (manager.mobileNumber.isNullOrEmpty()) na else context.resources.getString(R.string._44) + manager.mobileNumber)
        holder.managerlistAdapterlayoutBinding.tvManagerEmail.setText(if (manager.email.isNullOrEmpty()) na else manager.email)
    }

    inner class Holder(var managerlistAdapterlayoutBinding: ManagerlistAdapterlayoutBinding) : RecyclerView.ViewHolder(managerlistAdapterlayoutBinding.root)
}
