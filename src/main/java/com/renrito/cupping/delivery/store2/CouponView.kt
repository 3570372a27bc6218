/*
 * Declares the callbacks a CouponPresenter feeds back to the coupon screen, roughly one per
 * request kind. The coupon list, single and bulk downloads in popup and plain variants, favorite
 * and push results, and store detail arrive through separate load methods. Store detail has
 * distinct paths for data, for a result code and for a plain error. Loading state is split into a
 * screen-wide flag and a coupon-list flag.
 */
package com.renrito.cupping.delivery.store2

import com.airbnb.lottie.LottieAnimationView
import com.renrito.cupping.core.delivery.model.StoreInfo
import com.renrito.cupping.network.response.ApiResult
import com.renrito.cupping.network.response.BaseResponse
import com.renrito.cupping.network.response.ReleasableCoupon
import com.renrito.cupping.network.response.ReleasableCoupons
import com.renrito.cupping.network.response.ResDeliveryStoreCouponDownload
import com.renrito.cupping.network.response.StoreLikeInfo
import com.renrito.cupping.screen.base.LoadingView

interface CouponView : LoadingView<CouponPresenter>{
    override fun showLoading(b: Boolean)
    fun showCouponLoading(b: Boolean)
    fun showCouponDownloading(animationView: LottieAnimationView?, position: Int)

    fun loadCouponList(items: ReleasableCoupons?)
    /**
     * Receives the same coupon, position and animation view arguments that
     * CouponPresenter.requestCouponDownload takes.
     */
    fun loadCouponDownloadWithPopup(response: ResDeliveryStoreCouponDownload?, coupon: ReleasableCoupon?, position: Int, animationView: LottieAnimationView?)
    fun loadCouponDownloaded(response: ResDeliveryStoreCouponDownload?, position: Int)
    fun loadCouponAllDownloaded(response: ResDeliveryStoreCouponDownload?)
    fun loadCouponAllDownloadWithPopup(response: ResDeliveryStoreCouponDownload?)
    fun loadStoreFavorite(favorite: Boolean, result: StoreLikeInfo?)
    fun loadStoreDetail(result: StoreInfo?)
    fun loadStoreDetailWithResult(result: ApiResult?)
    fun loadStoreDetailWithError()
    fun loadPushUpdate(result: BaseResponse<Any>)
    fun loadResultCode(result: ApiResult?)
    fun loadErrorMessage(e: Throwable)

    /**
     * Mirrors CouponPresenter.onCouponItemClicked with identical parameters.
     */
    fun onCouponItemClicked(coupon: ReleasableCoupon, position: Int, animationView: LottieAnimationView?)  // 쿠폰 아이템 클릭
}
