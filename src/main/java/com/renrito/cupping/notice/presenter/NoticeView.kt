/*
 * View side of the notice screen. It receives a loaded page, a non-success result code or an
 * error, and handles navigation to a notice URL. The URL may be null.
 */
package com.renrito.cupping.notice.presenter

import com.renrito.cupping.network.response.ApiResult
import com.renrito.cupping.network.response.BaseResponse
import com.renrito.cupping.network.response.ResNoticeListItem
import com.renrito.cupping.screen.base.LoadingView

interface NoticeView : LoadingView<NoticePresenter> {
    fun loadNoticeList(response: BaseResponse<ArrayList<ResNoticeListItem>>)
    fun loadErrorMessage(t: Throwable)
    fun loadResultCode(result: ApiResult?)
    fun gotoWebView(url: String?)
    override fun showLoading(isShow: Boolean)
}
