/*
 * A filter row of type RESET, which the adapter binds to ResetFilterViewHolder.
 */
package com.renrito.cupping.delivery.filter.model

class ResetFilter : FilterItem() {
    init {
        type = FilterItem.RESET
    }
}
