/*
 * Contract for the payment screen's presenter: it loads the wallet, places delivery/pickup or
 * ticket orders for a store, and passes navigation and selection changes on to its PaymentView.
 */
package com.renrito.cupping.purchase.payment

import com.renrito.cupping.network.request.ReqDeliveryOrder
import com.renrito.cupping.network.request.ReqTicketOrder
import com.renrito.cupping.screen.base.Presenter

interface PaymentPresenter: Presenter<PaymentView> {

    fun requestMyWallet()

    fun requestOrderDeliveryAndPickup(storeID: String, order: ReqDeliveryOrder)
    fun requestOrderTicket(storeID: String, order: ReqTicketOrder)

    fun gotoCreditCardAddtionalView()
    fun gotoCouponBoxPage()

    fun updateSelectedPayWay(position: Int)
    fun updateSelectedPayTools(position: Int)
    fun updateSelectedCreditCard(position: Int)
}
