/*
 * Implements the coupon presenter with RxJava. Each request method switches on an indicator
 * through the attached CouponView and builds its API interface from an ApiClients client. The call
 * runs on the IO scheduler and its result arrives on the Android main thread. A response with
 * result code 1 goes to that request's success callback, any other response goes to
 * loadResultCode, and a failed call goes to onError. Each subscription is handed to the inherited
 * addDisposable.
 */
package com.renrito.cupping.home.coupon

import com.airbnb.lottie.LottieAnimationView
import com.renrito.cupping.api.service.CouponApi
import com.renrito.cupping.api.service.FranchiseApi
import com.renrito.cupping.api.service.PushSettingApi
import com.renrito.cupping.api2.ApiClients
import com.renrito.cupping.network.response.BaseResponse
import com.renrito.cupping.network.response.ReleasableCoupon
import com.renrito.cupping.network.response.ReleasableCoupons
import com.renrito.cupping.network.response.ResDeliveryStoreCouponDownload
import com.renrito.cupping.network.response.ResFranchiseHome
import com.renrito.cupping.network.response.StoreLikeInfo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

class CouponPresenterImpl : CouponPresenter {
    /**
     * Each presenter instance gets its own CompositeDisposable, which fills the property required
     * by Presenter.
     */
    override var mCompositeDisposable = CompositeDisposable()

    /**
     * Every callback uses safe calls on this field, so a response that arrives while it is null is
     * dropped without effect.
     */
    private var view: CouponView? = null

    override fun setView(view: CouponView?) {
        this.view = view
    }

    override fun onCouponItemClicked(data: ReleasableCoupon, position: Int, lottieView: LottieAnimationView?) {
        view?.onCouponItemClicked(data, position, lottieView)
    }

    override fun requestFranchiseHome(franchiseId: Int, latitude: Double, longitude: Double) {
        view?.showLoading(true)

        val observable = ApiClients.deliveryClient.create(FranchiseApi::class.java)
                .getFranchiseHome(franchiseId, latitude, longitude)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        val _disposable = observable.subscribeWith(object : DisposableObserver<BaseResponse<ResFranchiseHome>>() {
            // Left empty, so the success path never switches the screen-wide indicator off here.
            // Only onError and a non-1 code do, which means loadFranchiseHome receives the data
            // while the indicator is still showing.
            override fun onComplete() {

            }

            override fun onError(e: Throwable) {
                view?.showLoading(false)
                // This callback receives no Throwable, unlike the other requests, which pass the
                // error to loadErrorMessage.
                view?.loadFranchiseHomeWitError()
            }

            override fun onNext(t: BaseResponse<ResFranchiseHome>) {
                // When result is missing, t.result?.code is null rather than 1, so the else branch
                // runs and the view gets a null ApiResult.
                if(t.result?.code == 1) { // 성공
                    view?.loadFranchiseHome(t.data)
                } else {
                    view?.showLoading(false)
                    view?.loadFranchiseHomeWithResult(t.result)
                }
            }
        })
        addDisposable(_disposable)
    }

    override fun requestNearStoreOpen(franchiseId: Int, address: String) {
        view?.showLoading(true)

        // franchiseId is sent to enterStore as a string, while the other calls pass it as an Int.
        val observable = ApiClients.deliveryClient.create(FranchiseApi::class.java)
                .enterStore(franchiseId.toString(), address)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        val _disposable = observable.subscribeWith(object : DisposableObserver<BaseResponse<Any>>() {
            // For a single response onNext runs before onComplete, so the indicator hides after
            // the view has handled the result. onComplete does not run after onError, so the
            // onError handler must hide the indicator itself.
            override fun onComplete() {
                view?.showLoading(false)
            }

            override fun onError(e: Throwable) {
                view?.showLoading(false)
                view?.loadErrorMessage(e)
            }

            override fun onNext(t: BaseResponse<Any>) {
                if(t.result?.code == 1) { // 성공
                    view?.loadNearStoreOpen()
                } else {
                    view?.loadResultCode(t.result)
                }
            }
        })
        addDisposable(_disposable)
    }

    override fun requestCouponList(franchiseId: Int) {
        // Toggles the coupon-area indicator instead of showLoading, so the screen-wide indicator
        // stays as it is.
        view?.showCouponLoading(true)

        val observable = ApiClients.deliveryClient.create(CouponApi::class.java)
                .franchiseHomeReleasableCoupons(franchiseId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        val _disposable = observable.subscribeWith(object : DisposableObserver<BaseResponse<ReleasableCoupons>>() {
            override fun onComplete() {
                view?.showCouponLoading(false)
            }

            override fun onError(e: Throwable) {
                view?.showCouponLoading(false)
                view?.loadErrorMessage(e)
            }

            override fun onNext(t: BaseResponse<ReleasableCoupons>) {
                if(t.result?.code == 1) { // 성공
                    view?.loadCouponList(t.data)
                } else {
                    view?.loadResultCode(t.result)
                }
            }
        })
        addDisposable(_disposable)
    }

    override fun requestCouponDownload(franchiseId: Int, couponSeq: Int, coupon: ReleasableCoupon?, position: Int, lottieView: LottieAnimationView?) {
        // Type 1 starts the animation on the tapped item's Lottie view. The error path, the non-1
        // path and the plain success path below each reset it with type 0.
        view?.showCouponDownloading(lottieView, 1)

        val observable = ApiClients.deliveryClient.create(CouponApi::class.java)
                .downloadFranchiseHomeCoupon(franchiseId, coupon?.key.toString(), couponSeq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        val _disposable = observable.subscribeWith(object : DisposableObserver<BaseResponse<ResDeliveryStoreCouponDownload>>() {
            // Left empty because every animation reset happens in onNext or onError.
            override fun onComplete() {

            }

            override fun onError(e: Throwable) {
                view?.showCouponDownloading(lottieView, 0)
                view?.loadErrorMessage(e)
            }

            override fun onNext(t: BaseResponse<ResDeliveryStoreCouponDownload>) {
                if(t.result?.code == 1) { // 성공
                    // Example: popupType 2 passes data, coupon, position and lottieView to the
                    // popup callback and leaves the animation at type 1. A popupType of null or 0
                    // resets the animation and reports the download for that position directly.
                    when (t.data?.popupType) {
                        1, 2, 3 -> { // popupType 1,2,3이 있으면 결과값을 보여준다.
                            view?.loadCouponDownloadWithPopup(t.data, coupon, position, lottieView)
                        }
                        else -> {
                            view?.showCouponDownloading(lottieView, 0)
                            view?.loadCouponDownloaded(t.data, position)
                        }
                    }
                } else {
                    view?.showCouponDownloading(lottieView, 0)
                    view?.loadResultCode(t.result)
                }
            }
        })
        addDisposable(_disposable)
    }

    override fun requestCouponDownloadAll(franchiseId: Int, couponSeq: Int) {
        // The bulk download uses the coupon-area indicator, not a per-item animation, and no
        // Lottie view is passed.
        view?.showCouponLoading(true)

        val observable = ApiClients.deliveryClient.create(CouponApi::class.java)
                .downloadFranchiseHomeAllCoupons(franchiseId, couponSeq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        val _disposable = observable.subscribeWith(object : DisposableObserver<BaseResponse<ResDeliveryStoreCouponDownload>>() {
            override fun onComplete() {

            }

            override fun onError(e: Throwable) {
                view?.showCouponLoading(false)
                view?.loadErrorMessage(e)
            }

            override fun onNext(t: BaseResponse<ResDeliveryStoreCouponDownload>) {
                if(t.result?.code == 1) { // 성공
                    // Same split as the single download. For popupType 1 to 3 the coupon indicator
                    // is still on when loadCouponAllDownloadWithPopup runs; any other value hides
                    // it first.
                    when (t.data?.popupType) {
                        1, 2, 3 -> { // popupType 1,2,3이 있으면 결과값을 보여준다.
                            view?.loadCouponAllDownloadWithPopup(t.data)
                        }
                        else -> {
                            view?.showCouponLoading(false)
                            view?.loadCouponAllDownloaded(t.data)
                        }
                    }
                } else {
                    view?.showCouponLoading(false)
                    view?.loadResultCode(t.result)
                }
            }
        })
        addDisposable(_disposable)
    }

    override fun requestFranchiseLike(franchiseId: Int, isLike: Boolean) {
        view?.showLoading(true)

        val observable = ApiClients.deliveryClient.create(FranchiseApi::class.java)
                .setFranchiseLike(franchiseId, isLike)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        val _disposable = observable.subscribeWith(object : DisposableObserver<BaseResponse<StoreLikeInfo>>() {
            override fun onComplete() {
                view?.showLoading(false)
            }

            override fun onError(e: Throwable) {
                view?.showLoading(false)
                view?.loadErrorMessage(e)
            }

            override fun onNext(t: BaseResponse<StoreLikeInfo>) {
                if(t.result?.code == 1) { // 성공
                    // isLike repeats the state that was requested, not a value read from the
                    // response. The response's StoreLikeInfo is passed alongside it.
                    view?.loadFranchiseLike(isLike, t.data)
                } else {
                    view?.loadResultCode(t.result)
                }
            }
        })
        addDisposable(_disposable)
    }

    override fun requestPushUpdate(token: String, deviceID: String, type: Int) {
        view?.showCouponLoading(true)

        // Uses ticketClient, unlike the other requests here, which use deliveryClient. The fourth
        // argument is fixed at 1 on every call.
        val observable = ApiClients.ticketClient.create(PushSettingApi::class.java)
                .pushSetting(token, deviceID, type, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        val _disposable = observable.subscribeWith(object : DisposableObserver<BaseResponse<Any>>() {
            override fun onComplete() {
                view?.showCouponLoading(false)
            }

            override fun onError(e: Throwable) {
                view?.showCouponLoading(false)
                view?.loadErrorMessage(e)
            }

            override fun onNext(t: BaseResponse<Any>) {
                if(t.result?.code == 1) { // 성공
                    // Passes the whole BaseResponse to the view, not just its data.
                    view?.loadPushUpdate(t)
                } else {
                    view?.loadResultCode(t.result)
                }
            }
        })
        addDisposable(_disposable)
    }
}
