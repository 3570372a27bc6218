/*
 * Callbacks a list screen implements for ListPresenter: showing loaded deals, result codes and
 * errors, opening a store link, opening the filter and toggling loading.
 */
package com.renrito.cupping.home.presenter

import com.renrito.cupping.network.response.ApiResult
import com.renrito.cupping.network.response.BaseResponse
import com.renrito.cupping.network.response.ResTicketList
import com.renrito.cupping.screen.base.LoadingView

interface ListView : LoadingView<ListPresenter> {
    fun loadList(res: BaseResponse<ResTicketList>)
    fun goStore(link : String?)
    fun loadFilter()
    fun loadResultCode(result: ApiResult?)
    fun loadErrorMessage(e: Throwable)
    override fun showLoading(show: Boolean)
}
