/*
 * Declares the callbacks that ReorderPresenterImpl drives: navigation, the history and reorder
 * replies, result codes and errors, with showLoading restated from LoadingView. That presenter
 * calls each of them on the main thread.
 */
package com.renrito.cupping.delivery.reorder.contract

import com.renrito.cupping.core.delivery.model.StoreMenu
import com.renrito.cupping.network.response.ApiResult
import com.renrito.cupping.network.response.BaseResponse
import com.renrito.cupping.network.response.ResHistory
import com.renrito.cupping.screen.base.LoadingView

interface ReorderView : LoadingView<ReorderPresenter> {
    fun gotoWebView(serviceUrl: String?)
    fun loadErrorMessage(e: Throwable)
    fun loadPurchaseHistoryDelivery(data: BaseResponse<ResHistory>)
    fun loadReOrder(data: StoreMenu?)
    fun loadResultCode(result: ApiResult?)
    fun gotoReorderPage(orderGroupNumber: String?)
    override fun showLoading(show: Boolean)
}
