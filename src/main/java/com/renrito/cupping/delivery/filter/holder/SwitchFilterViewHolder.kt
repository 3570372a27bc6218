/*
 * Shows a discount filter as an on/off switch chip. bindView sets the background, icon and title
 * color from isActive and stores one of the filter's values. A tap passes that stored value to the
 * presenter's changeSwitchState, so the holder keeps no toggle state of its own.
 */
package com.renrito.cupping.delivery.filter.holder

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.renrito.cupping.CuppingViewIds
import com.renrito.cupping.R
import com.renrito.cupping.delivery.filter.adapter.FilterAdapter
import com.renrito.cupping.delivery.filter.model.DiscountFilter
import com.renrito.cupping.delivery.filter.model.FilterItem
import com.renrito.cupping.delivery.list.DeliveryFilterPresenter
import com.renrito.cupping.extension.onClick
import com.renrito.cupping.network.response.ResDeliveryFilterValueItem

class SwitchFilterViewHolder(context: Context, containerView: View, presenter: DeliveryFilterPresenter) : BaseFilterViewHolder(context, containerView, presenter) {

    /**
     * The value chosen in the last bindView, or null if the filter or its values are missing.
     */
    private var mItem: ResDeliveryFilterValueItem? = null

    init {
        containerView.onClick(100L) {
            presenter.changeSwitchState(mItem)
        }
    }

    override fun bindView(data: FilterItem, adapter: FilterAdapter) {
        val discountFilter = data as DiscountFilter
        containerView.findViewById<TextView>(CuppingViewIds.tvTitle)?.text = discountFilter.filter?.title

        containerView.setBackgroundResource(if (discountFilter.isActive) R.drawable.round_22_ff5a00_background
        else R.drawable.round_22_f5f5f5_background)
        containerView.findViewById<ImageView>(CuppingViewIds.ivImage)?.setImageResource(if (discountFilter.isActive) R.drawable.icon_list_filter_switch_enabled else R.drawable.icon_list_filter_switch_default)
        // Active chips get white text and inactive ones dark grey.
        containerView.findViewById<TextView>(CuppingViewIds.tvTitle)?.setTextColor(Color.parseColor(if (discountFilter.isActive) "#ffffff" else "#333333"))

        // Index 0 is used when active and index 1 otherwise, so an active chip stores values[0];
        // the list needs at least two entries for the inactive case.
        mItem = discountFilter.filter?.values?.get(if (discountFilter.isActive) 0 else 1)
    }
}
