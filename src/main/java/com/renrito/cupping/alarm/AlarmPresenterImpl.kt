/*
 * Sends a push-setting request and reports the outcome to an AlarmView. requestAlarm builds the
 * API call from the ticket client, runs it on the io scheduler and delivers the response on the
 * Android main thread. setView must be called first, because every view call is null-safe and is
 * skipped while no view is attached. The subscription is passed to addDisposable, which collects
 * it in mCompositeDisposable.
 */
package com.renrito.cupping.alarm

import com.renrito.cupping.api.service.PushSettingApi
import com.renrito.cupping.api2.ApiClients as ApiClient
import com.renrito.cupping.network.response.BaseResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

class AlarmPresenterImpl: AlarmPresenter {
    override var mCompositeDisposable = CompositeDisposable()
    private var view: AlarmView? = null

    override fun setView(view: AlarmView?) {
        this.view = view
    }

    override fun requestAlarm(
        token: String,
        deviceID: String,
        push_type: Int
    ) {
        // The loading indicator is turned off only in onComplete or onError, not in onNext.
        view?.showLoading(true)

        ApiClient.getTicketClient()
            .create(PushSettingApi::class.java)
            .pushSetting(token, deviceID, push_type, 1)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<BaseResponse<Any>>() {
                // Success needs a non-null result whose code is exactly 1. For example, a result
                // with code 0, or a null result, goes to loadResultCode instead.
                override fun onNext(t: BaseResponse<Any>) {
                    if (t.result != null && t.result?.code == 1) {
                        // The push_type the caller passed in is handed back with the response, so
                        // the view knows which setting the result belongs to.
                        view?.loadAlarm(push_type, t)
                    } else {
                        view?.loadResultCode(t.result)
                    }
                }

                override fun onComplete() {
                    view?.showLoading(false)
                }

                override fun onError(e: Throwable) {
                    view?.showLoading(false)
                    view?.loadErrorMessage(e)
                }
            })
            .also {
                // The observer is the value of subscribeWith, so it is the object kept for later
                // disposal.
                addDisposable(it)
            }
    }
}
