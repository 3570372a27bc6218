/*
 * Base popup item whose type selects the view holder; the default -1 matches none of the
 * constants.
 */
package com.renrito.cupping.ui.delivery.store.discount.model

open class DiscountItem {
    var type = -1
    companion object {
        const val DISCOUNT_DELIVERY = 1
        const val DISCOUNT_PICKUP = 2
        const val DISCOUNT_MENUS = 3
    }
}
