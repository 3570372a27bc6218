/*
 * Declares the coupon screen's presenter requests: franchise home, nearby store entry, coupon
 * list, single and bulk coupon download, like toggle and push setting. CouponPresenterImpl answers
 * each one through CouponView callbacks.
 */
package com.renrito.cupping.home.coupon

import com.airbnb.lottie.LottieAnimationView
import com.renrito.cupping.network.response.ReleasableCoupon
import com.renrito.cupping.screen.base.Presenter

interface CouponPresenter : Presenter<CouponView> {
    fun requestFranchiseHome(franchiseId: Int, latitude: Double, longitude: Double)
    fun requestNearStoreOpen(franchiseId: Int, address: String)
    fun requestCouponList(franchiseId: Int)
    /**
     * couponSeq defaults to 0 for callers that go through this interface. The implementation
     * passes coupon, position and lottieView back to the view unchanged on the popup path.
     */
    fun requestCouponDownload(franchiseId: Int, couponSeq: Int = 0, coupon: ReleasableCoupon?, position: Int, lottieView: LottieAnimationView?)
    fun requestCouponDownloadAll(franchiseId: Int, couponSeq: Int = 0)
    fun requestFranchiseLike(franchiseId: Int, isLike: Boolean)
    fun requestPushUpdate(token: String, deviceID: String, type: Int)


    /**
     * Makes no network call; the implementation sends the click straight back to the view.
     */
    fun onCouponItemClicked(data: ReleasableCoupon, position: Int, lottieView: LottieAnimationView?)
}
