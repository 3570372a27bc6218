/*
 * List row with no data, typed as EMPTY.
 */
package com.renrito.cupping.coupon.list.model

class CouponEmptyItem : CouponListItem() {
    init {
        type = EMPTY
    }
}
