/*
 * Serves the reorder screen by forwarding navigation straight to the view and running two network
 * requests through RxJava. Each request shows loading, runs on the io scheduler, delivers on the
 * main thread and is handed to addDisposable. A reply whose result code is 1 goes to the view's
 * success method. Any other code, or a null result, goes to loadResultCode.
 */
package com.renrito.cupping.delivery.reorder.contract

import com.renrito.cupping.api2.ApiClients as ApiClient
import com.renrito.cupping.api.service.OrderHistoryApi
import com.renrito.cupping.core.delivery.api.HistoryDetailApi
import com.renrito.cupping.core.delivery.model.StoreMenu
import com.renrito.cupping.network.response.BaseResponse
import com.renrito.cupping.network.response.ResHistory
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

class ReorderPresenterImpl : ReorderPresenter {
    /**
     * Nullable, so after setView(null) every callback is silently skipped.
     */
    private var view: ReorderView? = null
    private var compositeDisposable = CompositeDisposable()

    /**
     * Exposes the container the subscriptions are collected in. Replacing it means earlier
     * subscriptions can no longer be reached through this property.
     */
    override var mCompositeDisposable: CompositeDisposable
        get() = compositeDisposable
        set(compositeDisposable) {
            this.compositeDisposable = compositeDisposable
        }

    override fun gotoWebView(serviceUrl: String?) {
        view?.gotoWebView(serviceUrl)
    }

    override fun gotoReorderPage(orderGroupNumber: String?) {
        view?.gotoReorderPage(orderGroupNumber)
    }

    override fun requestPurchaseHistoryDelivery(page: Int, showLoading: Boolean) {
        // showLoading gets the caller's flag, but onError and onComplete always hide it, so a
        // request sent with false still sends showLoading(false).
        view?.showLoading(showLoading)
        ApiClient.getDeliveryClient().create(OrderHistoryApi::class.java)
            .history(page)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<BaseResponse<ResHistory>>() {
                override fun onNext(value: BaseResponse<ResHistory>) {
                    value.result.let {
                        // Example: code 1 calls loadPurchaseHistoryDelivery with the whole
                        // response, while code 0 or a missing result calls loadResultCode.
                        if (it != null && it.code == 1) {
                            view?.loadPurchaseHistoryDelivery(value)
                        } else {
                            view?.loadResultCode(value.result)
                        }
                    }
                }

                override fun onError(e: Throwable) {
                    // Loading is hidden before the error is reported, because onComplete does not
                    // follow onError.
                    view?.showLoading(false)
                    view?.loadErrorMessage(e)
                }

                override fun onComplete() {
                    view?.showLoading(false)
                }
            }).run {
                addDisposable(this)
            }
    }

    override fun requestReorder(orderGroupNumber: String?) {
        // Always shows loading. On success only data, which may be null, is passed to loadReOrder.
        view?.showLoading(true)
        ApiClient.getDeliveryClient().create(HistoryDetailApi::class.java)
            .getHistoryDetail(orderGroupNumber)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<BaseResponse<StoreMenu>>() {
                override fun onNext(value: BaseResponse<StoreMenu>) {
                    value.result.let {
                        if (it != null && it.code == 1) {
                            view?.loadReOrder(value.data)
                        } else {
                            view?.loadResultCode(value.result)
                        }
                    }
                }

                override fun onError(e: Throwable) {
                    view?.showLoading(false)
                    view?.loadErrorMessage(e)
                }

                override fun onComplete() {
                    view?.showLoading(false)
                }
            }).run {
                addDisposable(this)
            }
    }

    override fun setView(view: ReorderView?) {
        this.view = view
    }
}
