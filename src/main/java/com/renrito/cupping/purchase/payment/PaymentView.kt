/*
 * Callbacks the payment presenter uses to push wallet data, order outcomes, result codes, errors
 * and navigation or selection changes to the screen.
 */
package com.renrito.cupping.purchase.payment

import com.renrito.cupping.network.response.ApiResult
import com.renrito.cupping.network.response.BaseResponse
import com.renrito.cupping.network.response.ResDeliveryOrder
import com.renrito.cupping.network.response.ResWallets
import com.renrito.cupping.screen.base.LoadingView

interface PaymentView: LoadingView<PaymentPresenter> {
    fun loadMyWallet(data: ResWallets?)
    fun loadOrderResult(data: BaseResponse<ResDeliveryOrder>)
    /**
     * Receives the result block when a response code is not one the presenter treats as success,
     * and may receive null.
     */
    fun loadResultCode(data: ApiResult?)
    fun loadErrorMessage(data: Throwable)

    fun gotoCreditCardAdditionalView()
    fun gotoCouponBoxPage()

    fun loadDeliveryPriceChanged(data: BaseResponse<ResDeliveryOrder>)

    fun updateSelectedPayWay(position: Int)
    fun updateSelectedPayTools(position: Int)
    fun updateSelectedCreditCard(position: Int)

    override fun showLoading(isLoading: Boolean)
}
