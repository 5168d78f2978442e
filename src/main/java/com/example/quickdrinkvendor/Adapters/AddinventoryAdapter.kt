package com.example.quickdrinkvendor.Adapters

import android.content.Context
import android.os.Handler
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.example.quickdrinkvendor.Models.Inventoryproducts
import com.example.quickdrinkvendor.Models.Statusmodel
import com.example.quickdrinkvendor.R
import com.example.quickdrinkvendor.databinding.AddinventoryRowBinding
import com.example.quickdrinkvendor.interface_.Errorhandling
import com.example.quickdrinkvendor.utils.GetResponseCallback
import com.example.quickdrinkvendor.utils.MyConstant
import com.example.quickdrinkvendor.utils.Services
import com.example.quickdrinkvendor.utils.SharedPreferenceHelper
import utils.CheckValidations

/**
 * Product variants to pick for a custom list. A row is picked when its selitemstatus is "true";
 * selecteditemsaray (the screen's list) holds the attr ids of the picked rows, and is filled here
 * from the flags of the rows given, so "select all" needs only to flag them.
 */
class AddinventoryAdapter(
    var context: Context,
    var list: ArrayList<Inventoryproducts>,
    var errorhandling: Errorhandling,
    var selecteditemsaray: ArrayList<Int>
) : RecyclerView.Adapter<AddinventoryAdapter.Holder>() {

    init {
        for (product in list) {
            if (product.selitemstatus == "true" && !selecteditemsaray.contains(product.attrId!!)) selecteditemsaray.add(product.attrId!!)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val binding = DataBindingUtil.inflate<AddinventoryRowBinding>(
            LayoutInflater.from(parent.context), R.layout.addinventory_row, parent, false)
        val holder = Holder(binding)
        binding.selitem.setOnCheckedChangeListener { _, checked ->
            val position = holder.adapterPosition
            if (position != RecyclerView.NO_POSITION) {
                list.get(position).setselitemstatus(checked.toString())
                selecteditemsaray.remove(list.get(position).attrId!!)
                if (checked) selecteditemsaray.add(list.get(position).attrId!!)
            }
        }
        return holder
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.binding.productName.text = list.get(position).productName
        holder.binding.size.text = list.get(position).size
        holder.binding.selitem.isChecked = list.get(position).selitemstatus == "true"
    }

    /**
     * Saves the picked variants as a custom list named as stored under MyConstant.customelistname.
     * Saved: the message, then action 2 (back to Inventory). Refused: the message, then action 3
     * (the picks are cleared), or sign-out when the session has expired.
     */
    fun savecustomelist() {
        Services.savecustomelistapi(context,
            MyConstant.bearer + SharedPreferenceHelper.get(MyConstant.token),
            selecteditemsaray, SharedPreferenceHelper.get(MyConstant.customelistname),
            object : GetResponseCallback {
                override fun onResponse(response: Any?) {
                    if (response is Statusmodel) {
                        if (response.status == true) {
                            CheckValidations.showerrorwithaction(context, response.message, errorhandling, 2)
                        } else if (response.session != null) {
                            CheckValidations.showerror(context, response.message, "")
                            Handler().postDelayed({ CheckValidations.logout(context) }, 2000)
                        } else {
                            CheckValidations.showerrorwithaction(context, response.message, errorhandling, 3)
                        }
                    } else {
                        CheckValidations.showerror(context, context.resources.getString(R.string.networkerror), "")
                    }
                }
            })
    }

    inner class Holder(var binding: AddinventoryRowBinding) : RecyclerView.ViewHolder(binding.root)
}
