/*
 * Pairs a server coupon response with the row's local selection flag.
 */
package com.renrito.cupping.coupon.model

import com.renrito.cupping.network.response.ResCoupon

internal class CouponItem {
    var isSelected: Boolean = false
    var coupon: ResCoupon? = null
}
