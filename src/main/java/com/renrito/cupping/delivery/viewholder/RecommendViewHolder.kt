/*
 * Binds one menu category into a row that holds a vertical list of its recommended products. Each
 * bind sets the row's padding the same way as the product rows and then gives the inner
 * RecyclerView a new layout manager and a new StoreMenuRecommendAdapter.
 */
package com.renrito.cupping.delivery.viewholder

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.renrito.cupping.CuppingViewIds.rvRecommend
import com.renrito.cupping.core.delivery.model.MenuResponse
import com.renrito.cupping.delivery.adapter2.StoreMenuRecommendAdapter
import com.renrito.cupping.delivery.store2.MenuPresenter
import com.renrito.cupping.util.DisplayUtils
import kotlinx.android.extensions.LayoutContainer

class RecommendViewHolder(
    var context: Context,
    override val containerView: View,
    var mPresenter: MenuPresenter,
    var mRequestManager: RequestManager
) : RecyclerView.ViewHolder(containerView), LayoutContainer {

    /**
     * Layout padding captured once so recycled rows can be restored after the first-row override.
     */
    private val initialPaddingLeft = containerView.paddingLeft
    private val initialPaddingTop = containerView.paddingTop
    private val initialPaddingRight = containerView.paddingRight
    private val initialPaddingBottom = containerView.paddingBottom

    fun bindView(category: MenuResponse.MenuCategory?) {

        // The first row gets zero side padding and 20dp vertical padding, and later rows get the
        // saved values back.
        if (adapterPosition == 0) {
            containerView.setPadding(0, DisplayUtils.convertDpToPx(20).toInt(), 0, DisplayUtils.convertDpToPx(20).toInt())
        } else {
            containerView.setPadding(initialPaddingLeft, initialPaddingTop, initialPaddingRight, initialPaddingBottom)
        }

        // A null category leaves the inner list with whatever adapter it last had.
        if (category != null) {
            containerView.findViewById<RecyclerView>(rvRecommend)?.apply {
                layoutManager = LinearLayoutManager(this.context, LinearLayoutManager.VERTICAL, false)
                setHasFixedSize(true)
                // With nested scrolling off, the inner list does not scroll by itself and instead
                // moves with the outer list.
                isNestedScrollingEnabled = false
                // A new adapter is built on every bind from the category's product list, with the
                // presenter and Glide manager passed to it.
                adapter = StoreMenuRecommendAdapter(this.context, category.products, mPresenter, mRequestManager)
            }
        }
    }

}
