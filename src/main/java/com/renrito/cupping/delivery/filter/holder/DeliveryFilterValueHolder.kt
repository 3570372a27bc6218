/*
 * Shows one selectable value row under a filter type and forwards clicks to
 * DeliveryFilterPresenter.selectFilterValue with the type, the last bound value and the row
 * position. On every bind, the row's checked state comes from comparing adapterPosition with the
 * per-type index stored on DeliveryCategoryActivity.
 */
package com.renrito.cupping.delivery.filter.holder

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renrito.cupping.CuppingViewIds
import com.renrito.cupping.delivery.list.DeliveryFilterPresenter
import com.renrito.cupping.extension.onClick
import com.renrito.cupping.network.response.ResDeliveryFilterValueItem
import com.renrito.cupping.screen.delivery.category.activity.DeliveryCategoryActivity
import kotlinx.android.extensions.LayoutContainer

/**
 * 필터 value view holder
 * */
class DeliveryFilterValueHolder(var context: Context,
                                override val containerView: View,
                                var type: Int,
                                var presenter: DeliveryFilterPresenter)
    : RecyclerView.ViewHolder(containerView),
    LayoutContainer {

    /**
     * Holds the last non-null value bound. It is null before the first bind, so a click at that
     * point passes null to the presenter.
     */
    private var item: ResDeliveryFilterValueItem? = null

    init {
        containerView.onClick {
            presenter.selectFilterValue(type, item, adapterPosition)
        }
    }

    fun bindView(item: ResDeliveryFilterValueItem?) {
        // 필터 타입별로 현재 선택된 인덱스와 비교한다.
        when (type) {
            // Example: with type 3 and minOrderIndex 1, only the second row is selected. A type
            // outside 2 to 5 leaves isSelected as the recycled view had it.
            2 -> containerView.isSelected = DeliveryCategoryActivity.sortIndex == adapterPosition
            3 -> containerView.isSelected = DeliveryCategoryActivity.minOrderIndex == adapterPosition
            4 -> containerView.isSelected = DeliveryCategoryActivity.feesIndex == adapterPosition
            5 -> containerView.isSelected = DeliveryCategoryActivity.typeIndex == adapterPosition
        }

        // A null item leaves the previous title and the previous item in place.
        item?.let {
            containerView.findViewById<TextView>(CuppingViewIds.tvTitle)?.text = it.title
            this.item = it
        }

        // The check mark follows isSelected and is hidden with GONE, so it takes up no space.
        containerView.findViewById<ImageView>(CuppingViewIds.ivCheck)?.visibility = if (containerView.isSelected) View.VISIBLE else View.GONE
    }
}
