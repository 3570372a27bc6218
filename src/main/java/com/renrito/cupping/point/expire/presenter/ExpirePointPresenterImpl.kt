/*
 * Fetches one page of points that will expire and passes the outcome to the attached view.
 * requestExpirePoint shows loading, runs the PointApi call on the io scheduler and delivers on the
 * Android main thread. Result code 1 goes to loadExpirePoint, any other code to loadResultCode,
 * and a stream error to loadErrorMessage. The view is held nullably via setView, so every callback
 * does nothing while it is null.
 */
package com.renrito.cupping.point.expire.presenter

import com.renrito.cupping.api2.ApiClients as ApiClient
import com.renrito.cupping.api.service.PointApi
import com.renrito.cupping.network.response.BaseResponse
import com.renrito.cupping.network.response.ResPointWillExpire
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

/**
 * Presenter
 *
 */
class ExpirePointPresenterImpl : ExpirePointPresenter {

    private var view: ExpirePointView? = null
    override var mCompositeDisposable: CompositeDisposable = CompositeDisposable()

    override fun setView(view: ExpirePointView?) {
        this.view = view
    }

    /**
     * The loading flag only decides whether loading is shown at the start; hiding it is left to
     * onComplete or onError.
     */
    override fun requestExpirePoint(loading: Boolean, page: Int, size: Int) {
        view?.showLoading(loading)

        ApiClient.getTicketClient().create(PointApi::class.java)
            .getWillExpirePoint(page, size)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<BaseResponse<ResPointWillExpire>>() {
                override fun onComplete() {
                    view?.showLoading(false)
                }

                override fun onNext(t: BaseResponse<ResPointWillExpire>) {
                    // A null result makes this comparison false, so loadResultCode then receives
                    // null.
                    if (t.result?.code == 1) {
                        view?.loadExpirePoint(t)
                    } else {
                        view?.loadResultCode(t.result)
                    }
                }

                override fun onError(e: Throwable) {
                    view?.showLoading(false)
                    view?.loadErrorMessage(e)
                }
            }).apply {
                // The subscription is passed to addDisposable, declared on Presenter alongside
                // mCompositeDisposable.
                addDisposable(this)
            }
    }
}
