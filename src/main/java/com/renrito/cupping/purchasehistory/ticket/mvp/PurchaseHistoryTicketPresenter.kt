/*
 * Contract for the ticket purchase history presenter: load a page, or forward a URL to the web
 * view.
 */
package com.renrito.cupping.purchasehistory.ticket.mvp

import com.renrito.cupping.screen.base.Presenter

interface PurchaseHistoryTicketPresenter: Presenter<PurchaseHistoryTicketView> {
    fun requestPurchaseHistoryTicket(pageNumber: Int, isLoading: Boolean)
    fun gotoBaseWebView(url: String?)
}
