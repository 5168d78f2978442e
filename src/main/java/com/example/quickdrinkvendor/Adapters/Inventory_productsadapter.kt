/*
 * Binds each Inventoryproducts to an inventory_product_row whose prices and availability are
 * edited in place. Listeners are attached once per holder in onCreateViewHolder. They look up the
 * row through adapterPosition when they fire, so they act on whichever product the holder shows at
 * that moment. Price edits are taken when the keyboard's Done is pressed or a price field loses
 * focus, and both paths go through saveprices.
 */
package com.example.quickdrinkvendor.Adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.example.quickdrinkvendor.Models.Inventoryproducts
import com.example.quickdrinkvendor.R
import com.example.quickdrinkvendor.databinding.InventoryProductRowBinding
import com.example.quickdrinkvendor.interface_.Errorhandling
import utils.CheckValidations

/**
 * The inventory's product variants with their selling price, discount price and availability,
 * edited in place. Each accepted edit changes the product in list and is reported through
 * listener.onItemClick(position); a selling price that is not above 0, or a discount that is not
 * below it, is refused with an alert whose OK (action 2) redraws the list with the stored values.
 */
class Inventory_productsadapter(
    var context: Context,
    var list: ArrayList<Inventoryproducts>,
    var errorhandling: Errorhandling,
    customelistname: String,
    showcustomview: Boolean,
    var listener: Listener
) : RecyclerView.Adapter<Inventory_productsadapter.Holder>() {

    interface Listener {
        fun onItemClick(position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val binding = DataBindingUtil.inflate<InventoryProductRowBinding>(
            LayoutInflater.from(parent.context), R.layout.inventory_product_row, parent, false)
        val holder = Holder(binding)
        binding.availability.setOnCheckedChangeListener { _, checked ->
            val position = holder.adapterPosition
            // Only a real change is stored and reported. Binding sets isChecked to the stored
            // value, and this comparison keeps that from reaching the listener. Example: with
            // availability 1, a switch set to true does nothing. Switching it off stores 0 and
            // reports the position.
            if (position != RecyclerView.NO_POSITION && (list.get(position).availability == 1) != checked) {
                list.get(position).availability = if (checked) 1 else 0
                listener.onItemClick(position)
            }
        }
        // For Done, the lambda returns saveprices' result. True, meaning the prices were refused,
        // consumes the action. False lets the default Done handling run. Other actions are not
        // consumed.
        binding.sellingPrice.setOnEditorActionListener { _, actionId, _ -> actionId == EditorInfo.IME_ACTION_DONE && saveprices(holder) }
        binding.discount.setOnEditorActionListener { _, actionId, _ -> actionId == EditorInfo.IME_ACTION_DONE && saveprices(holder) }
        // Leaving either field saves both prices, so the pair is checked together whichever field
        // was edited.
        binding.sellingPrice.setOnFocusChangeListener { _, focused -> if (!focused) saveprices(holder) }
        binding.discount.setOnFocusChangeListener { _, focused -> if (!focused) saveprices(holder) }
        return holder
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.binding.productName.text = list.get(position).productName
        holder.binding.size.text = list.get(position).size
        // setText here does not call saveprices, which runs only on Done or on focus loss.
        holder.binding.sellingPrice.setText(list.get(position).sellingPrice)
        holder.binding.discount.setText(list.get(position).discount)
        holder.binding.availability.isChecked = list.get(position).availability == 1
    }

    /** Takes the row's two prices into its product when they changed and are valid. */
    private fun saveprices(holder: Holder): Boolean {
        val position = holder.adapterPosition
        if (position == RecyclerView.NO_POSITION) return false
        // The £ sign is dropped and spaces are trimmed, so "£5.00 " and "5.00" compare and parse
        // alike.
        val price = holder.binding.sellingPrice.text.toString().replace("£", "").trim()
        val discount = holder.binding.discount.text.toString().replace("£", "").trim()
        // Returns false and reports nothing when both fields equal the stored values after
        // removing £ from them.
        if (price == list.get(position).sellingPrice?.replace("£", "") && discount == list.get(position).discount?.replace("£", "")) return false
        val priceValue = price.toBigDecimalOrNull()
        val discountValue = if (discount.isEmpty()) null else discount.toBigDecimalOrNull()
        // Refused when the price does not parse or is 0 or less. Also refused when a non-empty
        // discount does not parse or is not below the price. Example: price 10 with discount 10 is
        // refused. Price 10 with an empty discount is accepted, and the discount is stored as
        // empty.
        if (priceValue == null || priceValue.signum() <= 0 || (discount.isNotEmpty() && (discountValue == null || discountValue >= priceValue))) {
            CheckValidations.showerrorwithaction(context, context.getString(R.string.invalid_price), errorhandling, 2)
            return true
        }
        // The trimmed text without £ is stored, so the next comparison in saveprices matches it
        // and skips a repeat report.
        list.get(position).sellingPrice = price
        list.get(position).discount = discount
        listener.onItemClick(position)
        return false
    }

    inner class Holder(var binding: InventoryProductRowBinding) : RecyclerView.ViewHolder(binding.root)
}
