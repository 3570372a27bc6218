/*
 * A discount item carrying the delivery discount; its init sets the type so DiscountPopupAdapter
 * binds it with DeliveryDiscountViewHolder.
 */
package com.renrito.cupping.ui.delivery.store.discount.model

import com.renrito.cupping.core.delivery.model.StoreInfo

class DeliveryDiscountItem : DiscountItem() {
    var delivery: StoreInfo.DiscountInfo.DeliveryDiscount? = null

    init {
        type = DISCOUNT_DELIVERY
    }
}
