/*
 * Runs the full-category request for a location and reports the outcome to the attached view.
 * requestFullCategory shows loading, then calls rebase on an IO thread and delivers the response
 * on the main thread. The view then gets either the data or the non-success result, and loading is
 * hidden on completion or error. The subscription is passed to addDisposable along with the
 * presenter's CompositeDisposable.
 */
package com.renrito.cupping.fullcategory.presenter

import com.renrito.cupping.api2.ApiClients as ApiClient
import com.renrito.cupping.api.service.InitApi
import com.renrito.cupping.network.response.BaseResponse
import com.renrito.cupping.network.response.TicketDeliveryInfo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

class FullCategoryPresenterImpl:FullCategoryPresenter {

    /**
     * Null until setView runs. Every callback uses safe calls, so responses that arrive with no
     * view attached are dropped.
     */
    private var view: FullCategoryView? = null

    override var mCompositeDisposable: CompositeDisposable? = CompositeDisposable()

    /**
     * Only forwards the click to the view and changes no state here.
     */
    override fun clickCategoryItem(type: String?) {
        view?.clickCategoryItem(type)
    }

    override fun requestFullCategory(latitude:Double, longitude: Double, isShowProgress:Boolean) {
        // The flag lets callers refresh without showing the indicator, but both the completion and
        // error paths always hide it.
        view?.showLoading(isShowProgress)
        addDisposable(ApiClient.getTicketClient().create(InitApi::class.java).rebase(latitude, longitude)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<BaseResponse<TicketDeliveryInfo>>() {
                    override fun onComplete() {
                        view?.showLoading(false)
                    }

                    override fun onError(e: Throwable) {
                        view?.showLoading(false)
                        view?.loadErrorMessage(e)
                    }

                    override fun onNext(t: BaseResponse<TicketDeliveryInfo>) {
                        // result code 1 means the request succeeded
                        if (t.result?.code == 1) {
                            view?.loadFullCategory(t.data)
                        } else {
                            view?.loadResultCode(t.result)
                        }
                    }
                }))
    }

    override fun setView(view: FullCategoryView?) {
        this.view = view
    }

}
