/*
 * Contract for loading a user's coupons in pages and passing item selection to the view.
 */
package com.renrito.cupping.coupon.mycoupon

import com.renrito.cupping.screen.base.Presenter

interface MyCouponPresenter : Presenter<MyCouponView> {

    fun requestMyCoupons(userId: Int, filterType: Int, limit: Int, offset: Int)

    fun selectCouponItem(index: Int)
}
