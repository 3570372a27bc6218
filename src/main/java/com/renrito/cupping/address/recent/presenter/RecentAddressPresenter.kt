/*
 * Declares the actions a recent-address row or screen can trigger: choosing an address, deleting
 * one, and starting a keyword search, all taking nullable input.
 */
package com.renrito.cupping.address.recent.presenter

import com.renrito.cupping.network.response.ResAddress
import com.renrito.cupping.screen.base.Presenter

interface RecentAddressPresenter: Presenter<RecentAddressView> {
    fun setCurrentAddress(address: ResAddress?)
    fun deleteRecentAddress(address: ResAddress?)
    fun searchKeyword(keyword: String?)
}
