/*
 * List row holding one coupon response, typed as CONTENT.
 */
package com.renrito.cupping.coupon.list.model

import com.renrito.cupping.network.response.ResCoupon

class CouponContentItem : CouponListItem() {
    var resCoupon: ResCoupon? = null

    init {
        type = CONTENT
    }
}
