/*
 * Screen contract for address selection. It receives the lookup's address list, a non-success
 * result or an error, and updates to the current and selected address.
 */
package com.renrito.cupping.address.select.presenter

import com.renrito.cupping.network.response.ApiResult
import com.renrito.cupping.network.response.ResAddress
import com.renrito.cupping.screen.base.LoadingView

interface SelectAddressView: LoadingView<SelectAddressPresenter> {
    fun loadResultCode(result: ApiResult?)
    fun loadAddress(list: ArrayList<ResAddress>?)
    fun loadErrorMessage(e: Throwable)
    fun setCurrentAddress(address: ResAddress?)
    fun loadSelectAddress(address: ResAddress?)
    /**
     * Redeclared here without a body, so every implementation must define showLoading itself.
     */
    override fun showLoading(show: Boolean)
}
