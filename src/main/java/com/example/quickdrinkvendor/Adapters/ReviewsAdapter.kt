/*
 * Binds each review to a review_row with the product, the rating, the review text, and a line
 * joining customer and date. The adapter only displays: it has no listener and never changes list.
 */
package com.example.quickdrinkvendor.Adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.quickdrinkvendor.Models.ReviewListModel
import com.example.quickdrinkvendor.R

/**
 * The product reviews: product, rating, text, customer and date.
 */
class ReviewsAdapter(var list: ArrayList<ReviewListModel.Data.Review>) :
    RecyclerView.Adapter<ReviewsAdapter.Holder>() {

    inner class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val product: TextView = view.findViewById(R.id.tvProduct)
        val rating: TextView = view.findViewById(R.id.tvRating)
        val review: TextView = view.findViewById(R.id.tvReview)
        val customer: TextView = view.findViewById(R.id.tvCustomer)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        return Holder(LayoutInflater.from(parent.context).inflate(R.layout.review_row, parent, false))
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val review = list[position]
        holder.product.text = review.productName
        // A null rating becomes 0f before formatting, so rating_is always receives a number. For
        // example, a review without a rating shows whatever the format renders for 0.
        holder.rating.text = holder.itemView.context.getString(R.string.rating_is, review.rating ?: 0f)
        holder.review.text = review.review
        // orEmpty keeps a missing customer or date from showing as null. Two spaces separate the
        // two values.
        holder.customer.text = review.customerName.orEmpty() + "  " + review.createdAt.orEmpty()
    }
}
