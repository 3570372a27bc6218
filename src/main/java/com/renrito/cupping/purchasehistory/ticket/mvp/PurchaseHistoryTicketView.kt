/*
 * Callbacks the ticket purchase history presenter drives: a successful page, a non-success result
 * code, a request error, the loading indicator and a URL to open in the base web view.
 */
package com.renrito.cupping.purchasehistory.ticket.mvp

import com.renrito.cupping.network.response.ApiResult
import com.renrito.cupping.network.response.BaseResponse
import com.renrito.cupping.network.response.ResHistory
import com.renrito.cupping.screen.base.LoadingView

interface PurchaseHistoryTicketView: LoadingView<PurchaseHistoryTicketPresenter> {
    fun loadResultCode(result: ApiResult?)
    fun loadErrorMessage(throwable: Throwable)
    fun loadPurchaseHistoryTicket(response: BaseResponse<ResHistory>)
    fun gotoBaseWebView(url: String?)
    override fun showLoading(isLoading: Boolean)
}
