/*
 * Callbacks the notice presenter uses to push results to the screen. A first page replaces the
 * list and carries currentID, later pages append, and coupon, result-code and error outcomes each
 * have their own call.
 */
package com.renrito.cupping.notice.presenter2

import com.renrito.cupping.network.response.ApiResult
import com.renrito.cupping.network.response.ResPaging
import com.renrito.cupping.screen.base.LoadingView
import com.renrito.cupping.notification.model.NotificationItem

interface NoticeView : LoadingView<NoticePresenter> {
    fun loadFirstNoticeList(
        items: ArrayList<NotificationItem>,
        currentID: String?,
        paging: ResPaging?
    )

    fun loadNextNoticeList(items: ArrayList<NotificationItem>, paging: ResPaging?)
    fun clickCouponBox(couponId: String?, enabled: Int, itemType: String)
    fun loadCouponDownload(enabled: Int, itemType: String)
    fun loadResultCode(result: ApiResult?)
    fun loadCouponDisabled(result: ApiResult?, enabled: Int, itemType: String)
    fun loadErrorMessage(error: Throwable)
    override fun showLoading(show: Boolean)
}
