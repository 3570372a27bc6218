/*
 * A discount item carrying the menu discount entries, typed DISCOUNT_MENUS so the adapter binds it
 * with MenuDiscountViewHolder.
 */
package com.renrito.cupping.ui.delivery.store.discount.model

import com.renrito.cupping.core.delivery.model.StoreInfo

import java.util.ArrayList

class MenuDiscountItem : DiscountItem(){
    var menus: ArrayList<StoreInfo.DiscountInfo.DiscountMenuItem>? = null

    init {
        type = DISCOUNT_MENUS
    }
}
