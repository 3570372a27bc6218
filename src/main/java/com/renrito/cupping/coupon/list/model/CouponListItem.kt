/*
 * Base list row, whose type stays -1 until a subclass sets it.
 */
package com.renrito.cupping.coupon.list.model

open class CouponListItem {
    companion object {
        const val COUNT = 0
        const val CONTENT = 1
        const val EMPTY = 2
    }
    var type = -1
}
