/*
 * Contract the notice screen calls to load the first or a later page of notices, download a
 * coupon, or relay a coupon tap.
 */
package com.renrito.cupping.notice.presenter2

import com.renrito.cupping.screen.base.Presenter

interface NoticePresenter : Presenter<NoticeView> {
    fun requestFirstNotices(showLoading: Boolean)
    fun requestNextNotices(page: Int)
    fun requestCouponDownload(key: String, enabled: Int, type: String)
    fun clickCouponBox(couponId: String?, enabled: Int, type: String)
}
