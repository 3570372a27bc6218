/*
 * A filter row of type MIN_ORDER that holds an on/off flag and an optional network filter value.
 */
package com.renrito.cupping.delivery.filter.model

import com.renrito.cupping.network.response.ResDeliveryFilterValue

class MinOrderFilter : FilterItem() {

    var isActive = false
    var filter: ResDeliveryFilterValue? = null

    init {
        type = FilterItem.MIN_ORDER
    }
}
