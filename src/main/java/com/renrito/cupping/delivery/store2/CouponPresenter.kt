/*
 * Declares the presenter contract for a store's coupon screen, with every request keyed by a store
 * code: listing coupons, downloading one or all, setting favorite and push flags, and loading
 * store detail by coordinates.
 */
package com.renrito.cupping.delivery.store2

import com.airbnb.lottie.LottieAnimationView
import com.renrito.cupping.network.response.ReleasableCoupon
import com.renrito.cupping.screen.base.Presenter

interface CouponPresenter : Presenter<CouponView> {
    fun requestCouponList(storeCode: String)
    /**
     * group defaults to 0; position and the optional Lottie view match what
     * CouponView.showCouponDownloading takes.
     */
    fun requestCouponDownload(storeCode: String, group: Int = 0, coupon: ReleasableCoupon?, position: Int, animationView: LottieAnimationView?)
    fun requestCouponDownloadAll(storeCode: String, position: Int)
    fun requestStoreFavorite(storeCode: String, favorite: Boolean) // 즐겨찾기 설정정
    fun requestStoreDetail(storeCode: String, lat: Double, lon: Double)
    fun requestPushUpdate(storeCode: String, pushType: String, isOn: Int)    // 가게 찜 푸시여부 변경

    fun onCouponItemClicked(coupon: ReleasableCoupon, position: Int, animationView: LottieAnimationView?)  // 쿠폰 아이템 클릭
}
