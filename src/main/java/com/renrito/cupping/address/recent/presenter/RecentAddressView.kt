/*
 * Screen side of the recent-address flow. It receives the presenter's calls to open the address
 * list for a keyword, or to set or delete an address.
 */
package com.renrito.cupping.address.recent.presenter

import com.renrito.cupping.network.response.ResAddress
import com.renrito.cupping.screen.base.LoadingView

interface RecentAddressView: LoadingView<RecentAddressPresenter> {
    fun goAddressList(keyword: String?)
    fun setCurrentAddress(address: ResAddress?)
    fun deleteRecentAddress(address: ResAddress?)
}
