/*
 * Receives what DeliveryPresenterImpl produces: the built template list, a non-success ApiResult,
 * a request error, and loading state changes.
 */
package com.renrito.cupping.delivery.presenter

import com.renrito.cupping.network.response.ApiResult
import com.renrito.cupping.screen.base.LoadingView
import com.renrito.cupping.template.data.ListItem

interface DeliveryView:LoadingView<DeliveryPresenter>{
    fun loadDelivery(list:ArrayList<ListItem>)
    fun loadResultCode(result: ApiResult?)
    fun loadErrorMessage(error: Throwable)
    override fun showLoading(isLoading: Boolean)
}
