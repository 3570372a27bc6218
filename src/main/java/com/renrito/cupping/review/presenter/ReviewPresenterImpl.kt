/*
 * Runs the review screen's network calls. Each request turns loading on, subscribes on the IO
 * scheduler, observes on the main thread and is handed to addDisposable with the shared container.
 * Image uploads use the storage client and reviews use the ticket client. Every outcome goes
 * through the nullable view, so results reach the screen only after setView has attached one.
 */
package com.renrito.cupping.review.presenter

import com.renrito.cupping.api2.ApiClients
import com.renrito.cupping.api.service.ReviewApi
import com.renrito.cupping.network.response.BaseResponse
import com.renrito.cupping.network.response.ResPostReviewImageUpload

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

import okhttp3.MultipartBody
import okhttp3.RequestBody

class ReviewPresenterImpl : ReviewPresenter {

    private var view: ReviewView? = null

    override var mCompositeDisposable: CompositeDisposable? = CompositeDisposable()

    /**
     * Passing null detaches the view, so later callbacks do nothing.
     */
    override fun setView(view: ReviewView?) {
        this.view = view
    }

    override fun postImage(file: MultipartBody.Part, body: RequestBody) {
        // Loading stays on until onComplete or onError turns it off.
        view?.showLoading(true)
        addDisposable(
            ApiClients.getStorageClient().create(ReviewApi::class.java).postImageUpload(file, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<BaseResponse<ResPostReviewImageUpload>>() {
                    override fun onError(e: Throwable) {
                        view?.showLoading(false)
                        view?.loadErrorMessage(e)
                    }

                    override fun onNext(t: BaseResponse<ResPostReviewImageUpload>) {
                        t.run {
                            // Only a result code of 1 passes the data on; any other code, or a
                            // missing result, goes to loadResultCode.
                            if (result != null && result!!.code == 1) {
                                view?.loadUploadImageResult(data)
                            } else {
                                view?.loadResultCode(result)
                            }
                        }
                    }

                    // onNext never hides loading, so the indicator clears only when the stream
                    // completes or errors.
                    override fun onComplete() {
                        view?.showLoading(false)
                    }
                })
        )
    }

    override fun postReview(orderNo: String, score: Int, content: String?, images: ArrayList<String>) {
        view?.showLoading(true)
        addDisposable(
            ApiClients.getTicketClient().create(ReviewApi::class.java).postReview(orderNo, score, content ?: "", images)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<BaseResponse<Any>>() {
                    override fun onError(e: Throwable) {
                        view?.showLoading(false)
                        // Unlike postImage, the throwable is dropped and only the generic review
                        // error reaches the view.
                        view?.loadReviewError()
                    }

                    override fun onComplete() {
                        view?.showLoading(false)
                    }

                    override fun onNext(t: BaseResponse<Any>) {
                        t.run {
                            // Any result, including null, goes to loadReviewResult without
                            // checking its code.
                            view?.loadReviewResult(result)
                        }
                    }

                })
        )
    }

    /**
     * Only forwards to the view; no request is made.
     */
    override fun loadReviewError() {
        view?.loadReviewError()
    }
}
