/*
 * Shows store reviews under a header row and uses the layout id as the view type. Position 0 is
 * always the header, bound with the store info and given the presenter. With no reviews, position
 * 1 is a footer placeholder. Otherwise positions 1..n hold the reviews. Callers fill the list
 * through addItem and clearItem and must notify the adapter themselves.
 */
package com.renrito.cupping.delivery.adapter2

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.renrito.cupping.R
import com.renrito.cupping.core.delivery.model.StoreInfo
import com.renrito.cupping.core.delivery.model.detail.StoreArticle
import com.renrito.cupping.delivery.store2.ReviewPresenter
import com.renrito.cupping.delivery.viewholder.PlaceholderViewHolder
import com.renrito.cupping.delivery.viewholder.ReviewNoticeViewHolder
import com.renrito.cupping.delivery.viewholder.ReviewViewHolder

import java.util.ArrayList

class ReviewAdapter(
    var context: Context,
    val resStoreDetail: StoreInfo?,
    val mPresenter: ReviewPresenter
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    private val reviews: ArrayList<StoreArticle> = ArrayList()

    /**
     * Null or empty input is ignored. Nothing is notified here.
     */
    fun addItem(list: ArrayList<StoreArticle>?) {
        if (!list.isNullOrEmpty()) {
            reviews.addAll(list)
        }
    }

    fun clearItem() {
        reviews.clear()
    }

    override fun getItemCount(): Int {
        // For example, 0 reviews give 2 rows (header and footer), and 3 reviews give 4 rows
        // (header plus 3).
        return if(reviews.size == 0) reviews.size + 2 else reviews.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        return when {
            // 빈 화면인 경우, 공통 헤더와 footer(PlaceholderViewHolder)
            reviews.size==0 -> {
                if (position == 0) R.layout.inc_review_header
                else R.layout.inc_review_footer
            }

            position==0 -> {
                    R.layout.inc_review_header
            }

            else -> R.layout.item_review_delivery

        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(holder) {
            is ReviewNoticeViewHolder -> {
                holder.bindView(resStoreDetail)
            }

            is ReviewViewHolder -> {
                // Shifts by one for the header, so position 1 binds reviews[0].
                if(position>0) holder.bindView(reviews[position-1])
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // The view type is itself a layout id, so it can be inflated directly.
        val view = LayoutInflater.from(context).inflate(viewType, parent, false)

        return when (viewType) {
            R.layout.inc_review_header -> ReviewNoticeViewHolder(context, view, mPresenter)
            R.layout.item_review_delivery -> ReviewViewHolder(context, view)
            else -> PlaceholderViewHolder(view)
        }
    }

}
