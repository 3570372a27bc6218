/*
 * Runs the init request off the main thread and reports its outcome to the view attached by
 * setView. requestInit shows loading, calls InitApi.init on the io scheduler and delivers results
 * on the main thread. Loading is hidden on every callback path: completion, data and error. The
 * subscription is passed to addDisposable, which forwards to Presenter's default handling.
 */
package com.renrito.cupping.init

import com.renrito.cupping.api2.ApiClients as ApiClient
import com.renrito.cupping.api.service.InitApi
import com.renrito.cupping.network.response.BaseResponse
import com.renrito.cupping.network.response.ResInit
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

class InitPresenterImpl: InitPresenter {

    /**
     * view is nullable, so callbacks made before setView or after setView(null) are silently
     * skipped.
     */
    private var view: InitView? = null
    override var mCompositeDisposable: CompositeDisposable? = CompositeDisposable()

    override fun addDisposable(disposable: Disposable): Boolean? {
        return super.addDisposable(disposable)
    }

    override fun requestInit(deviceId: String, mobileToken: String, os: Int) {
        view?.showLoading(true)

        val disposable = ApiClient.ticketClient.create(InitApi::class.java)
            .init(deviceId, mobileToken, os)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object: DisposableObserver<BaseResponse<ResInit>>() {
                override fun onComplete() {
                    view?.showLoading(false)
                }

                override fun onNext(response: BaseResponse<ResInit>) {
                    view?.showLoading(false)
                    // Result code 1 is the only success case that reaches loadInit; any other
                    // code, or a null result, goes to loadResultCode.
                    if (response.result?.code == 1) {
                        view?.loadInit(response.data)
                    } else {
                        view?.loadResultCode(response.result)
                    }
                }

                override fun onError(e: Throwable) {
                    view?.showLoading(false)
                    view?.loadErrorMessage(e)
                }
            })
        addDisposable(disposable)
    }

    override fun unDisposable(): Unit? {
        return super.unDisposable()
    }

    override fun setView(view: InitView?) {
        this.view = view
    }
}
