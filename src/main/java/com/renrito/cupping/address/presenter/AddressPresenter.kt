/*
 * Address search contract: start with a keyword, fetch later pages by number, and forward a
 * selected address.
 */
package com.renrito.cupping.address.presenter

import com.renrito.cupping.network.response.ResAddress
import com.renrito.cupping.screen.base.Presenter

interface AddressPresenter: Presenter<AddressView> {
    fun requestFirstPage(keyword: String?)
    fun requestNextPage(page: Int)
    fun selectAddress(address: ResAddress?)
}
