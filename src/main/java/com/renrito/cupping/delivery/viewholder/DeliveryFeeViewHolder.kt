/*
 * Fills a delivery-condition row with the minimum order amount and the delivery fee; a null item
 * leaves the views untouched.
 */
package com.renrito.cupping.delivery.viewholder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renrito.cupping.CuppingViewIds
import com.renrito.cupping.core.delivery.model.StoreInfo
import kotlinx.android.extensions.LayoutContainer

class DeliveryFeeViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer {

    fun bindView(item: StoreInfo.DeliveryCondition?) {
        item?.let {
            containerView?.findViewById<TextView>(CuppingViewIds.tvOrderPrice)?.let {
                it.text = item.minOrderAmount
            }
            containerView?.findViewById<TextView>(CuppingViewIds.tvDeliveryFee)?.let {
                // Each ^ in the fee text becomes a line break, so "a^b" shows on two lines.
                it.text = item.deliveryFee.replace("^", "\n")
            }
        }
    }
}
