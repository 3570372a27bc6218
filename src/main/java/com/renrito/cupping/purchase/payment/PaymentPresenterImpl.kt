/*
 * Drives the payment screen by calling the wallet and order APIs with RxJava and passing each
 * outcome to the attached PaymentView. Each request shows the loading indicator, runs the network
 * call on the io scheduler, observes on the Android main thread, and hands the subscription to
 * addDisposable. Responses are routed by their result code either to a success callback or to
 * loadResultCode, while stream errors hide loading and go to loadErrorMessage. setView must be
 * called first, because every view call goes through a nullable reference and is skipped while no
 * view is attached.
 */
package com.renrito.cupping.purchase.payment

import com.renrito.cupping.api2.ApiClients as ApiClient
import com.renrito.cupping.api.service.DeliveryOrderApi
import com.renrito.cupping.api.service.TicketOrderApi
import com.renrito.cupping.api.service.WalletApi
import com.renrito.cupping.network.request.ReqDeliveryOrder
import com.renrito.cupping.network.request.ReqTicketOrder
import com.renrito.cupping.network.response.BaseResponse
import com.renrito.cupping.network.response.ResDeliveryOrder
import com.renrito.cupping.network.response.ResWallets
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

class PaymentPresenterImpl: PaymentPresenter {

    /**
     * Null until setView runs; every callback uses ?. so results that arrive after the view is
     * cleared are dropped.
     */
    private var view: PaymentView?= null

    override var mCompositeDisposable = CompositeDisposable()

    override fun requestMyWallet() {
        // The indicator is hidden only in onComplete or onError, not in onNext.
        view?.showLoading(true)
        val d = ApiClient.getDeliveryClient()
            .create(WalletApi::class.java)
            .wallet()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<BaseResponse<ResWallets>>() {
                override fun onComplete() { view?.showLoading(false) }
                override fun onError(e: Throwable) {
                    view?.showLoading(false)
                    view?.loadErrorMessage(e)
                }

                override fun onNext(t: BaseResponse<ResWallets>) {
                    val result = t.result
                    // Only result code 1 counts as success here; a missing result gives a null
                    // code and falls through to loadResultCode with null.
                    if (result?.code == 1) {
                        view?.loadMyWallet(t.data)
                    } else {
                        view?.loadResultCode(t.result)
                    }
                }

            })
        addDisposable(d)
    }

    override fun requestOrderDeliveryAndPickup(storeID: String,
                                               order: ReqDeliveryOrder) {
        view?.showLoading(true)
        val d = ApiClient.getDeliveryClient()
            .create(DeliveryOrderApi::class.java)
            .requestDeliveryOrder(storeID, order)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<BaseResponse<ResDeliveryOrder>>() {
                override fun onComplete() { view?.showLoading(false) }
                override fun onError(e: Throwable) {
                    view?.showLoading(false)
                    view?.loadErrorMessage(e)
                }

                override fun onNext(t: BaseResponse<ResDeliveryOrder>) {
                    // Codes are checked in order: 101 delivers the order result, 907 goes to
                    // loadDeliveryPriceChanged, and anything else, including a null result, goes
                    // to loadResultCode.
                    val code = t.result?.code
                    if (code == 101) {
                        view?.loadOrderResult(t)
                        return
                    }

                    if (code == 907) {
                        view?.loadDeliveryPriceChanged(t)
                        return
                    }

                    view?.loadResultCode(t.result)
                }

            })
        addDisposable(d)
    }

    override fun requestOrderTicket(storeID: String,
                                    order: ReqTicketOrder) {
        view?.showLoading(true)
        // Uses the ticket client instead of the delivery one, yet parses the same ResDeliveryOrder
        // response type.
        val d = ApiClient.getTicketClient()
            .create(TicketOrderApi::class.java)
            .requestTicketOrder(storeID, order)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<BaseResponse<ResDeliveryOrder>>() {
                override fun onComplete() { view?.showLoading(false) }
                override fun onError(e: Throwable) {
                    view?.showLoading(false)
                    view?.loadErrorMessage(e)
                }

                override fun onNext(t: BaseResponse<ResDeliveryOrder>) {
                    val result = t.result
                    // Unlike the delivery order, there is no 907 branch, so only 101 reaches
                    // loadOrderResult.
                    if (result?.code == 101) {
                        view?.loadOrderResult(t)
                    } else {
                        view?.loadResultCode(t.result)
                    }
                }

            })
        addDisposable(d)
    }

    /**
     * Navigation and selection calls only forward to the view and do nothing while no view is
     * attached.
     */
    override fun gotoCouponBoxPage() { view?.gotoCouponBoxPage() }
    override fun gotoCreditCardAddtionalView() { view?.gotoCreditCardAdditionalView() }

    override fun updateSelectedPayWay(index: Int) { view?.updateSelectedPayWay(index) }
    override fun updateSelectedPayTools(index: Int) { view?.updateSelectedPayTools(index) }
    override fun updateSelectedCreditCard(index: Int) { view?.updateSelectedCreditCard(index) }


    // presenter
    override fun setView(view: PaymentView?) { this.view = view }
}
