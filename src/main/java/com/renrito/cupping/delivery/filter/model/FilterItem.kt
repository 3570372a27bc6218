/*
 * Defines the integer view types for filter rows. type stays -1 until a subclass's init block sets
 * it.
 */
package com.renrito.cupping.delivery.filter.model

open class FilterItem {

    var type = -1

    companion object {
        const val RESET = 0
        const val DISCOUNT = 1
        const val SORT = 2
        const val MIN_ORDER = 3
        const val FEES = 4
        const val TYPE = 5
        const val EMPTY = 100
    }
}
