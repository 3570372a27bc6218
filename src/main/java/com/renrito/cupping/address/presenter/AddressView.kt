/*
 * Callbacks that the address presenter drives. Successful pages arrive through loadFirstPage or
 * loadNextPage, other result codes through loadResultCode, and request failures as a Throwable in
 * loadErrorMessage.
 */
package com.renrito.cupping.address.presenter

import com.renrito.cupping.network.response.ApiResult
import com.renrito.cupping.network.response.ResAddress
import com.renrito.cupping.network.response.ResPaging
import com.renrito.cupping.screen.base.LoadingView

interface AddressView: LoadingView<AddressPresenter> {
    fun loadResultCode(result: ApiResult?)
    fun loadFirstPage(list: ArrayList<ResAddress>?, pageData: ResPaging?)
    fun loadNextPage(list: ArrayList<ResAddress>?, pageData: ResPaging?)
    fun selectAddress(address: ResAddress?)
    fun loadErrorMessage(e: Throwable)
    override fun showLoading(isShow: Boolean)
}
