/*
 * Presenter actions for the delivery coupon screen: load coupons, register a code, open a store.
 */
package com.renrito.cupping.coupon.delivery

import com.renrito.cupping.screen.base.Presenter

interface DeliveryCouponPresenter : Presenter<DeliveryCouponView> {

    fun requestCouponList()

    fun registerCoupon(code: String)

    fun goDeliveryStoreDetail(storeCd: String?)
}
