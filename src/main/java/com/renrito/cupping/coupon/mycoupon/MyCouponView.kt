/*
 * Callbacks for the coupon screen: loadMyCoupons takes a successful page, loadResultCode a
 * non-success result and loadErrorMessage a failed request.
 */
package com.renrito.cupping.coupon.mycoupon

import com.renrito.cupping.network.response.ApiResult
import com.renrito.cupping.network.response.ResUsableCoupons
import com.renrito.cupping.screen.base.LoadingView

interface MyCouponView : LoadingView<MyCouponPresenter> {

    fun loadMyCoupons(item: ResUsableCoupons?)

    fun loadErrorMessage(error: Throwable)

    fun loadResultCode(result: ApiResult?)

    fun selectCouponItem(index: Int)

    override fun showLoading(isShow: Boolean)
}
