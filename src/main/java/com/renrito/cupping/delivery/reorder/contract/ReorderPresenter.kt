/*
 * Declares the reorder screen's presenter actions: web navigation, paged delivery history and
 * fetching an order to reorder.
 */
package com.renrito.cupping.delivery.reorder.contract

import com.renrito.cupping.screen.base.Presenter

interface ReorderPresenter : Presenter<ReorderView> {
    fun gotoWebView(serviceUrl: String?)
    fun requestPurchaseHistoryDelivery(page: Int, showLoading: Boolean)
    fun requestReorder(orderGroupNumber: String?)
    fun gotoReorderPage(orderGroupNumber: String?)
}
