/*
 * Fetches one page of ticket purchase history from the order history API and hands the outcome to
 * the attached view. setView must be called before a request, because every view call uses a safe
 * call and does nothing while view is null. The request runs on the IO scheduler and its callbacks
 * run on the main thread. The subscription is registered through addDisposable, which, like
 * unDisposable, delegates to the Presenter default.
 */
package com.renrito.cupping.purchasehistory.ticket.mvp

import com.renrito.cupping.api.service.OrderHistoryApi
import com.renrito.cupping.api2.ApiClients
import com.renrito.cupping.network.response.BaseResponse
import com.renrito.cupping.network.response.ResHistory
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

class PurchaseHistoryTicketPresenterImpl: PurchaseHistoryTicketPresenter {

    private var view: PurchaseHistoryTicketView? = null

    override var mCompositeDisposable: CompositeDisposable? = CompositeDisposable()

    override fun addDisposable(disposable: Disposable) = super.addDisposable(disposable)

    override fun gotoBaseWebView(url: String?) {
        view?.gotoBaseWebView(url)
    }

    /**
     * isLoading only decides whether the indicator is shown when the request starts; onComplete
     * and onError both hide it whatever was passed.
     */
    override fun requestPurchaseHistoryTicket(pageNumber: Int, isLoading: Boolean) {
        view?.showLoading(isLoading)
        addDisposable(
                ApiClients.getTicketClient()
                        .create(OrderHistoryApi::class.java)
                        .history(pageNumber)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(object : DisposableObserver<BaseResponse<ResHistory>>() {
                            override fun onComplete() { view?.showLoading(false) }

                            override fun onError(e: Throwable) {
                                view?.showLoading(false)
                                view?.loadErrorMessage(e)
                            }

                            override fun onNext(t: BaseResponse<ResHistory>) {
                                // Code 1 counts as success; a null result makes the comparison
                                // false, so null is passed to loadResultCode.
                                if( t.result?.code == 1 ) {
                                    view?.loadPurchaseHistoryTicket(t)
                                } else {
                                    view?.loadResultCode(t.result)
                                }
                            }
                        })
        )
    }

    /**
     * Passing null detaches the view, so callbacks that arrive later do nothing.
     */
    override fun setView(view: PurchaseHistoryTicketView?) {
        this.view = view
    }

    override fun unDisposable() = super.unDisposable()
}
