/*
 * A discount item carrying the pickup discount, typed DISCOUNT_PICKUP so the adapter binds it with
 * PickupDiscountViewHolder.
 */
package com.renrito.cupping.ui.delivery.store.discount.model

import com.renrito.cupping.core.delivery.model.StoreInfo

class PickupDiscountItem : DiscountItem() {
    var pickup: StoreInfo.DiscountInfo.PickupDiscount? = null

    init {
        type = DISCOUNT_PICKUP
    }
}
