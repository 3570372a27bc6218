/*
 * Sends an inquiry to the help endpoint and reports the outcome to an attached view.
 * requestInquiry shows the loading state, runs the call on the IO scheduler and delivers the
 * response on the main thread. The subscription is handed to addDisposable. Every callback goes
 * through the nullable view, so nothing is shown when no view is attached.
 */
package com.renrito.cupping.inquiry.help

import com.renrito.cupping.api2.ApiClients as ApiClient
import com.renrito.cupping.api.service.HelpApi
import com.renrito.cupping.network.response.BaseResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

class InquiryPresenterImpl : InquiryPresenter {
    private var view: InquiryView? = null
    override var mCompositeDisposable: CompositeDisposable? = CompositeDisposable()

    override fun requestInquiry(subject: String, contents: String) {
        view?.showLoading(true)
        val api = ApiClient.getTicketClient().create(HelpApi::class.java)
        addDisposable(api.help(subject, contents)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<BaseResponse<Any>>() {
                override fun onNext(t: BaseResponse<Any>) {
                    // A null result counts as failure and is passed to loadResultCode as null.
                    if (t.result?.code == 1) {
                        view?.loadInquiryResult()
                    } else {
                        view?.loadResultCode(t.result)
                    }
                }

                override fun onError(t: Throwable) {
                    view?.showLoading(false)
                    view?.loadErrorMessage(t)
                }

                // Loading is hidden here rather than in onNext, so both result branches end with
                // it cleared.
                override fun onComplete() {
                    view?.showLoading(false)
                }
            }))
    }

    override fun setView(view: InquiryView?) {
        this.view = view
    }
}
