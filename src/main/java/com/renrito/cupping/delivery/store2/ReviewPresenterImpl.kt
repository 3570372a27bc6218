/*
 * Drives the review screen: writeReview and gotoReviewImages forward straight to the attached
 * view, while requestReview fetches one page of a store board on an IO thread and delivers it on
 * the main thread. The view is held in a nullable field set by setView, so every callback is
 * skipped while no view is attached, and each subscription is handed to addDisposable from the
 * Presenter contract.
 */
package com.renrito.cupping.delivery.store2

import com.renrito.cupping.api2.ApiClients as ApiClient
import com.renrito.cupping.api.service.BoardApi
import com.renrito.cupping.core.delivery.model.StoreBoard
import com.renrito.cupping.network.response.BaseResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList

class ReviewPresenterImpl: ReviewPresenter {
    private var view: ReviewView? = null
    override var mCompositeDisposable: CompositeDisposable? = CompositeDisposable()

    override fun writeReview() {
        view?.wirteReview()
    }

    override fun gotoReviewImages(list: ArrayList<String>) {
        view?.gotoReviewImages(list )
    }

    override fun requestReview(key: String, page: Int) {
        view?.showLoading(true)

        val disposable = ApiClient.getDeliveryClient()
            .create(BoardApi::class.java)
            .getReviews(key, page)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<BaseResponse<StoreBoard>>() {
                override fun onNext(response: BaseResponse<StoreBoard>) {
                    // A null result also counts as failure here, since null != 1, so
                    // loadResultCode receives null.
                    if (response.result?.code != 1) {
                        view?.loadResultCode(response.result)
                    } else {
                        view?.loadReview(response)
                    }
                }

                override fun onError(e: Throwable) {
                    view?.showLoading(false)
                    view?.loadErrorMessage(e)
                }

                // The loading indicator is cleared only here or in onError, not in onNext, so a
                // non-1 code keeps it shown until the stream completes.
                override fun onComplete() {
                    view?.showLoading(false)
                }
            })

        addDisposable(disposable)
    }

    override fun setView(view: ReviewView?) {
        this.view = view
    }
}
