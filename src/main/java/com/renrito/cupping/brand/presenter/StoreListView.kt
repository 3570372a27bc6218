/*
 * Screen-side callbacks driven by the store list presenter, covering first-page and next-page
 * results, non-success result codes, request errors and the loading indicator.
 */
package com.renrito.cupping.brand.presenter

import com.renrito.cupping.network.response.ApiResult
import com.renrito.cupping.network.response.ResDeliveryBrand
import com.renrito.cupping.network.response.ResDeliveryStore
import com.renrito.cupping.network.response.ResPaging
import com.renrito.cupping.screen.base.LoadingView

interface StoreListView : LoadingView<StoreListPresenter> {
    fun loadFirstStoreList(stores: ArrayList<ResDeliveryStore>?, paging: ResPaging?, brand: ResDeliveryBrand?)
    fun loadNextStoreList(stores: ArrayList<ResDeliveryStore>?, paging: ResPaging?)
    fun loadResultCode(result: ApiResult?)
    fun loadErrorMessage(e: Throwable)
    /**
     * The presenter calls this with the requested flag before sending each request.
     */
    override fun showLoading(show: Boolean)
}
