/*
 * Fills one item_fee_delivery row from a DeliveryCondition, showing the minimum order amount and
 * the fee text.
 */
package com.renrito.cupping.ui.delivery.store.discount.holder

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.renrito.cupping.CuppingViewIds
import com.renrito.cupping.core.delivery.model.StoreInfo

import kotlinx.android.extensions.LayoutContainer

class DeliveryFeeViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer {

    fun bindView(info:StoreInfo.DeliveryCondition?) {
        // A null info leaves the row's texts as they were.
        info?.run {
            containerView?.findViewById<TextView>(CuppingViewIds.tvOrderPrice)?.text =info.minOrderAmount
            // Each "^" in the fee becomes a line break, so "1,000^2,000" shows as two lines.
            containerView?.findViewById<TextView>(CuppingViewIds.tvDeliveryFee)?.text =info.deliveryFee.replace("^","\n")
        }
    }
}
