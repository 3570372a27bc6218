/*
 * List row holding a coupon count, typed as COUNT.
 */
package com.renrito.cupping.coupon.list.model

class CouponCountItem : CouponListItem() {
    var count = 0
    init {
        type = COUNT
    }
}
