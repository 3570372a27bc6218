/*
 * Callbacks the full-category presenter drives: click forwarding, the loading state, and the three
 * outcomes of a request, namely data, a non-success result code or an error.
 */
package com.renrito.cupping.fullcategory.presenter

import com.renrito.cupping.network.response.ApiResult
import com.renrito.cupping.network.response.TicketDeliveryInfo
import com.renrito.cupping.screen.base.LoadingView

interface FullCategoryView:LoadingView<FullCategoryPresenter> {
    fun clickCategoryItem(type: String?)
    fun loadErrorMessage(e: Throwable)
    fun loadFullCategory(data: TicketDeliveryInfo?)
    fun loadResultCode(result: ApiResult?)
    override fun showLoading(isShow: Boolean)
}
