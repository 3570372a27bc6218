/*
 * Callbacks the delivery coupon presenter drives: the built row list, non-success result codes,
 * thrown errors, a registration result, store navigation and the loading indicator.
 */
package com.renrito.cupping.coupon.delivery

import com.renrito.cupping.coupon.list.model.CouponListItem
import com.renrito.cupping.network.response.ApiResult
import com.renrito.cupping.screen.base.LoadingView

interface DeliveryCouponView : LoadingView<DeliveryCouponPresenter> {
    fun loadCouponList(couponList: ArrayList<CouponListItem>)

    fun loadResultCode(apiResult: ApiResult?)

    fun loadErrorMessage(th: Throwable)

    fun loadRegisterCoupon(apiResult: ApiResult?)

    fun goDeliveryStoreDetail(storeCd: String?)

    override fun showLoading(show: Boolean)
}
