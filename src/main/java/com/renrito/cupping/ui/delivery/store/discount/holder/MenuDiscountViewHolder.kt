/*
 * Binds a MenuDiscountItem into the shared popup row. It sets the menu discount title and a time
 * heading. It then lists one row for each menu discount entry through DeliveryFeeAdapter, reusing
 * the delivery-condition model to carry that data.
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
import com.renrito.cupping.ui.delivery.store.discount.model.MenuDiscountItem

class MenuDiscountViewHolder(context: Context, containerView: View) : DiscountViewHolder(context, containerView) {
    private var feeAdapter: DeliveryFeeAdapter? = null

    override fun bindView(data: DiscountItem) {
        // This holder is created only for DISCOUNT_MENUS items, so the cast expects a
        // MenuDiscountItem.
        val menuDiscountItem = data as MenuDiscountItem

        containerView?.findViewById<TextView>(CuppingViewIds.tvDiscountPopupTitle)?.text=context.getString(R.string.delivery_store_detail_my_shop_discount_menu_title)
        containerView?.findViewById<TextView>(CuppingViewIds.tvDiscountPopupContentTitle)?.text=context.getString(R.string.delivery_store_detail_my_shop_discount_menu_time_title)

        // If menus is null or empty, no adapter is set and the nested list stays as it was.
        menuDiscountItem.menus?.let {menus ->
            if (!menus.isNullOrEmpty()) {
                feeAdapter?.let {
                    feeAdapter = null
                }
                containerView?.findViewById<RecyclerView>(CuppingViewIds.rvDiscountContents)?.run {
                    layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                    setHasFixedSize(true)
                    val listData = ArrayList<StoreInfo.DeliveryCondition>()
                    // Each entry maps to one row, in order; for example, three entries give three
                    // rows. targetTimeText goes into minOrderAmount, so the time text appears in
                    // tvOrderPrice and the discount amount in tvDeliveryFee.
                    menus.forEach {
                        val deliveryCon = StoreInfo.DeliveryCondition()
                        deliveryCon.deliveryFee = it.discountAmount
                        deliveryCon.minOrderAmount = it.targetTimeText
                        listData.add(deliveryCon)
                    }

                    feeAdapter = DeliveryFeeAdapter(listData)
                    adapter = feeAdapter
                }
            }
        }
    }
}
