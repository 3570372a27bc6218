/*
 * Callbacks the notice presenter uses to give the screen a first or later page with its paging
 * info, a failure, a non-success result code, or a change in loading state.
 */
package com.renrito.cupping.franchise.notice.presenter

import com.renrito.cupping.network.response.ApiResult
import com.renrito.cupping.network.response.ResFranchiseNoticeListItem
import com.renrito.cupping.network.response.ResPaging
import com.renrito.cupping.screen.base.LoadingView

interface FranchiseNoticeView: LoadingView<FranchiseNoticePresenter> {
    fun loadFranchiseNoticeFirstList(list: ArrayList<ResFranchiseNoticeListItem>?, paging: ResPaging?)
    fun loadFranchiseNoticeNextList(list: ArrayList<ResFranchiseNoticeListItem>?, paging: ResPaging?)
    fun loadErrorMessage(e: Throwable)
    fun loadResultCode(result: ApiResult?)
    override fun showLoading(isShow: Boolean)
}
