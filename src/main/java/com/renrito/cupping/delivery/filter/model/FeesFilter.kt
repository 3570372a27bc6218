/*
 * A filter row of type FEES that holds an on/off flag and an optional network filter value.
 */
package com.renrito.cupping.delivery.filter.model

import com.renrito.cupping.network.response.ResDeliveryFilterValue

class FeesFilter : FilterItem() {

    var isActive = false
    var filter: ResDeliveryFilterValue? = null

    init {
        type = FilterItem.FEES
    }
}
