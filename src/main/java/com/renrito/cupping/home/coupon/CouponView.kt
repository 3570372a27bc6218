/*
 * Callback contract driven by CouponPresenterImpl. It covers the indicator and animation toggles,
 * one success callback per request, loadResultCode for responses whose result code is not 1, and
 * loadErrorMessage for failed calls. The presenter calls all of them on the Android main thread.
 */
package com.renrito.cupping.home.coupon

import com.airbnb.lottie.LottieAnimationView
import com.renrito.cupping.network.response.ApiResult
import com.renrito.cupping.network.response.BaseResponse
import com.renrito.cupping.network.response.ReleasableCoupon
import com.renrito.cupping.network.response.ReleasableCoupons
import com.renrito.cupping.network.response.ResDeliveryStoreCouponDownload
import com.renrito.cupping.network.response.ResFranchiseHome
import com.renrito.cupping.network.response.StoreLikeInfo
import com.renrito.cupping.screen.base.LoadingView

interface CouponView : LoadingView<CouponPresenter> {

    /**
     * Called only when the franchise home request fails outright; the Throwable is not passed.
     */
    fun loadFranchiseHomeWitError()

    fun loadFranchiseHome(franchise : ResFranchiseHome?)

    fun loadFranchiseLike(isLike: Boolean, data: StoreLikeInfo?)

    fun loadNearStoreOpen()

    fun loadCouponList(data: ReleasableCoupons?)
    fun loadResultCode(result: ApiResult?) // 성공(1)이 아닌경우 Error 처리
    fun loadErrorMessage(e : Throwable)
    /**
     * The presenter sends type 1 when a single coupon download starts and type 0 when it ends.
     * lottieView may be null.
     */
    fun showCouponDownloading(lottieView: LottieAnimationView?, type : Int)
    fun showCouponLoading(isLoad: Boolean)
    override fun showLoading(isLoad: Boolean)
    fun loadCouponDownloaded(data: ResDeliveryStoreCouponDownload?, position: Int)
    /**
     * Called while the download animation is still at type 1; the presenter does not reset it on
     * this path.
     */
    fun loadCouponDownloadWithPopup(data: ResDeliveryStoreCouponDownload?, coupon: ReleasableCoupon?, position: Int, lottieView: LottieAnimationView?)
    fun loadCouponAllDownloaded(data: ResDeliveryStoreCouponDownload?)
    /**
     * Called while the coupon-area indicator is still on; the presenter does not hide it on this
     * path.
     */
    fun loadCouponAllDownloadWithPopup(data: ResDeliveryStoreCouponDownload?)
    fun loadFranchiseHomeWithResult(result: ApiResult?)
    fun loadPushUpdate(response: BaseResponse<Any>)

    fun onCouponItemClicked(data: ReleasableCoupon, position: Int, lottieView: LottieAnimationView?)
}
