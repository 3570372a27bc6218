/*
 * A filter row of type DISCOUNT that holds an on/off flag and an optional network filter value.
 */
package com.renrito.cupping.delivery.filter.model

import com.renrito.cupping.network.response.ResDeliveryFilterValue

class DiscountFilter : FilterItem() {

    var isActive = false
    var filter: ResDeliveryFilterValue? = null

    init {
        type = FilterItem.DISCOUNT
    }
}
