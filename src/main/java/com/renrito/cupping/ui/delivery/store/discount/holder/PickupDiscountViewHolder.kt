/*
 * Binds a PickupDiscountItem into the shared popup row. It sets the pickup title and the
 * order-amount heading. When both amounts of the pickup discount are present, it shows them as one
 * row in a nested list through DeliveryFeeAdapter.
 */
package com.renrito.cupping.ui.delivery.store.discount.holder

import android.content.Context
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.renrito.cupping.CuppingViewIds
import com.renrito.cupping.R
import com.renrito.cupping.core.delivery.model.StoreInfo
import com.renrito.cupping.ui.delivery.store.discount.adapter.DeliveryFeeAdapter
import com.renrito.cupping.ui.delivery.store.discount.model.DiscountItem
import com.renrito.cupping.ui.delivery.store.discount.model.PickupDiscountItem

class PickupDiscountViewHolder(context: Context, containerView: View) :
    DiscountViewHolder(context, containerView) {
    /**
     * Every bind that shows a row replaces this with a new adapter.
     */
    var feeAdapter: DeliveryFeeAdapter? = null

    override fun bindView(data: DiscountItem) {
        // This holder is created only for DISCOUNT_PICKUP items, so the cast expects a
        // PickupDiscountItem.
        val myOrderData = data as PickupDiscountItem

        containerView?.findViewById<TextView>(CuppingViewIds.tvDiscountPopupTitle)?.text=context.getString(R.string.delivery_store_detail_my_shop_discount_pickup_title)
        containerView?.findViewById<TextView>(CuppingViewIds.tvDiscountPopupContentTitle)?.text=context.getString(R.string.popupOrderPay)

        val pickup = myOrderData.pickup

        pickup?.run {
            // If pickup is null or either amount is null or empty, no adapter is set and the
            // nested list stays as it was.
            if (!pickup.orderAmount.isNullOrEmpty() && !pickup.discountAmount.isNullOrEmpty()) {
                feeAdapter?.let {
                    feeAdapter = null
                }
                containerView?.findViewById<RecyclerView>(CuppingViewIds.rvDiscountContents)?.run {
                    layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                    setHasFixedSize(true)
                    val listData = ArrayList<StoreInfo.DeliveryCondition>()
                    val deliveryCon = StoreInfo.DeliveryCondition()
                    // The discount amount becomes deliveryFee and the order amount becomes
                    // minOrderAmount, so DeliveryFeeViewHolder shows them in tvDeliveryFee and
                    // tvOrderPrice.
                    deliveryCon.deliveryFee = pickup.discountAmount
                    deliveryCon.minOrderAmount = pickup.orderAmount
                    listData.add(deliveryCon)
                    feeAdapter = DeliveryFeeAdapter(listData)
                    adapter = feeAdapter
                }
            }
        }
    }
}
