/*
 * Loads pages of notices and forwards navigation requests to an attached view. requestNoticeList
 * runs the call on the IO scheduler and delivers the response on the main thread. It then passes
 * either the whole response or only its result code to the view. The subscription is handed to
 * addDisposable. When no view is attached, every call does nothing.
 */
package com.renrito.cupping.notice.presenter

import com.renrito.cupping.api2.ApiClients as ApiClient
import com.renrito.cupping.api.service.NoticeApi
import com.renrito.cupping.network.response.BaseResponse
import com.renrito.cupping.network.response.ResNoticeListItem
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

class NoticePresenterImpl : NoticePresenter {
    private var view: NoticeView? = null

    override var mCompositeDisposable: CompositeDisposable? = CompositeDisposable()

    override fun gotoWebView(url: String?) {
        view?.gotoWebView(url)
    }

    override fun requestNoticeList(page: Int, isLoading: Boolean) {
        // When isLoading is false, no indicator is shown at the start. showLoading(false) is still
        // called on completion or error.
        view?.showLoading(isLoading)

        // The delivery client is used here, while the inquiry request uses the ticket client.
        val api = ApiClient.getDeliveryClient().create(NoticeApi::class.java)
        addDisposable(api.getNoticeList(page)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<BaseResponse<ArrayList<ResNoticeListItem>>>() {
                override fun onNext(t: BaseResponse<ArrayList<ResNoticeListItem>>) {
                    // A null result fails this check, so loadResultCode receives null.
                    if (t.result?.code == 1) {
                        view?.loadNoticeList(t)
                    } else {
                        view?.loadResultCode(t.result)
                    }
                }

                override fun onError(t: Throwable) {
                    view?.showLoading(false)
                    view?.loadErrorMessage(t)
                }

                override fun onComplete() {
                    view?.showLoading(false)
                }
            }))
    }

    override fun setView(view: NoticeView?) {
        this.view = view
    }
}
