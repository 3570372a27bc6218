/*
 * Sends the user's push-consent choice to the server and reports the answer to the attached view.
 * requestPush turns on loading, posts the choice as an Int on an IO thread, and handles the
 * response on the main thread. There, loading is switched off before the view hears of success, a
 * failing result code or an error. setView has to run first: each view call is null-safe and is
 * skipped while no view is set.
 */
package com.renrito.cupping.screen.init.push

import com.renrito.cupping.api.service.PushSettingApi
import com.renrito.cupping.api2.ApiClients
import com.renrito.cupping.network.response.BaseResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

class PushPresenterImpl : PushPresenter {
    /**
     * Holds the subscription that requestPush passes to addDisposable.
     */
    override val mCompositeDisposable: CompositeDisposable? = CompositeDisposable()
    private var view: PushView? = null

    override fun setView(view: PushView?) {
        this.view = view
    }

    override fun requestPush(mobileToken: String, deviceId: String, push: Boolean) {
        // Followed by the argument-less showLoading() in onNext and in onError, which run once an
        // answer or an error arrives.
        view?.showLoading(true)
        // The Boolean goes out as an Int: true is sent as 1, false as 0.
        addDisposable(ApiClients.ticketClient.create(PushSettingApi::class.java).pushSetting(mobileToken, deviceId, if (push) 1 else 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<BaseResponse<Any>>() {
                    override fun onNext(t: BaseResponse<Any>) {
                        view?.showLoading()
                        // Only code 1 applied the consent; the view gets the value that was sent.
                        if (t.result?.code == 1) {
                            view?.loadPush(push, t.result?.message)
                        } else {
                            // Any other code, and also a null result, hands the whole ApiResult to
                            // the view.
                            view?.loadResultCode(t.result)
                        }
                    }

                    override fun onError(e: Throwable) {
                        view?.showLoading()
                        view?.loadErrorMessage(e)
                    }

                    // Empty because all handling happens in onNext or onError.
                    override fun onComplete() {
                    }
                }))
    }
}
