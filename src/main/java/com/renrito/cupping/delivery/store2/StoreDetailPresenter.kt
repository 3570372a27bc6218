/*
 * Implements CouponPresenter against a CouponView: it loads store details, the releasable coupon
 * list, single and bulk coupon downloads, the favorite flag and a push setting. Each request
 * method follows one pattern: switch on an indicator, build the API service from a shared client,
 * run the call on the IO scheduler, observe on the main thread, route the response to the view by
 * its result code, and pass the subscription to addDisposable. The view comes only from setView,
 * so it must be attached before a request or the results are dropped by the null-safe calls.
 */
package com.renrito.cupping.delivery.store2

import com.airbnb.lottie.LottieAnimationView
import com.renrito.cupping.api2.ApiClients as ApiClient
import com.renrito.cupping.api.service.BrandApi
import com.renrito.cupping.api.service.CouponApi
import com.renrito.cupping.api.service.FavoriteApi
import com.renrito.cupping.api.service.PushSettingApi
import com.renrito.cupping.core.delivery.model.StoreInfo
import com.renrito.cupping.network.response.BaseResponse
import com.renrito.cupping.network.response.ReleasableCoupon
import com.renrito.cupping.network.response.ReleasableCoupons
import com.renrito.cupping.network.response.ResDeliveryStoreCouponDownload
import com.renrito.cupping.network.response.StoreLikeInfo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

class StoreDetailPresenter : CouponPresenter {
    /**
     * Null until setView; every callback goes through ?. so a detached view silently ignores late
     * responses.
     */
    private var view: CouponView? = null

    override var mCompositeDisposable: CompositeDisposable? = CompositeDisposable()

    /**
     * Only forwards the click, with its position and animation view, to the view; no request is
     * made here.
     */
    override fun onCouponItemClicked(data: ReleasableCoupon, position: Int, lottieView: LottieAnimationView?) {
        view?.onCouponItemClicked(data, position, lottieView)
    }

    /**
     * Calls showCouponDownloading(lottieView, 1) before the request; the same lottieView is
     * captured by the observer so every non-popup outcome can call it again with 0.
     */
    override fun requestCouponDownload(storeID: String, storeType: Int, data: ReleasableCoupon?, position: Int, lottieView: LottieAnimationView?) {
        view?.showCouponDownloading(lottieView, 1)

        // When data is null, data?.key.toString() yields the text "null" through Kotlin's nullable
        // toString, and that text is what reaches downloadDeliveryStoreCoupon.
        val disposable = ApiClient.getDeliveryClient()
            .create(CouponApi::class.java)
            .downloadDeliveryStoreCoupon(storeID, data?.key.toString(), storeType)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<BaseResponse<ResDeliveryStoreCouponDownload>>() {
                override fun onNext(response: BaseResponse<ResDeliveryStoreCouponDownload>) {
                    // A missing result fails this check too, since null != 1; in that case the
                    // animation is reset and loadResultCode gets null.
                    if (response.result?.code != 1) {
                        view?.showCouponDownloading(lottieView, 0)
                        view?.loadResultCode(response.result)
                    } else {
                        // popupType 1, 2 or 3 hands the data, the original coupon, its position
                        // and lottieView to loadCouponDownloadWithPopup without resetting the
                        // animation here; any other value, including a null data, takes the direct
                        // path below.
                        if (response.data?.popupType == 1 || response.data?.popupType == 2 || response.data?.popupType == 3) {
                            //팝업을 띄운다.
                            view?.loadCouponDownloadWithPopup(response.data, data, position, lottieView)
                        } else {
                            view?.showCouponDownloading(lottieView, 0)
                            view?.loadCouponDownloaded(response.data, position)
                        }
                    }
                }

                override fun onError(e: Throwable) {
                    view?.showCouponDownloading(lottieView, 0)
                    view?.loadErrorMessage(e)
                }

                // The indicator is reset in onNext or onError instead, so nothing is left to do on
                // completion.
                override fun onComplete() { /* Unused */
                }
            })

        addDisposable(disposable)
    }

    /**
     * Same flow as requestCouponDownload but for every coupon of the store, using the coupon-list
     * loading indicator instead of a per-item animation.
     */
    override fun requestCouponDownloadAll(storeID: String, storeType: Int) {
        view?.showCouponLoading(true)

        val disposable = ApiClient.getDeliveryClient()
            .create(CouponApi::class.java)
            .downloadDeliveryStoreAllCoupons(storeID, storeType)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<BaseResponse<ResDeliveryStoreCouponDownload>>() {
                override fun onNext(response: BaseResponse<ResDeliveryStoreCouponDownload>) {
                    if (response.result?.code != 1) {
                        view?.showCouponLoading(false)
                        view?.loadResultCode(response.result)
                    } else {
                        // Example: popupType 2 goes to loadCouponAllDownloadWithPopup with the
                        // loading indicator still on; popupType 0 or a null data hides it and
                        // calls loadCouponAllDownloaded.
                        if (response.data?.popupType == 1 || response.data?.popupType == 2 || response.data?.popupType == 3) {
                            //팝업을 띄운다.
                            view?.loadCouponAllDownloadWithPopup(response.data)
                        } else {
                            view?.showCouponLoading(false)
                            view?.loadCouponAllDownloaded(response.data)
                        }
                    }
                }

                override fun onError(e: Throwable) {
                    view?.showCouponLoading(false)
                    view?.loadErrorMessage(e)
                }

                override fun onComplete() { /* Unused */
                }
            })

        addDisposable(disposable)
    }

    /**
     * storeID is parsed with toInt() before anything is subscribed, so a non-numeric or
     * out-of-range id throws NumberFormatException to the caller after the loading indicator was
     * already shown.
     */
    override fun requestCouponList(storeID: String) {
        view?.showCouponLoading(true)

        val disposable = ApiClient.getDeliveryClient()
            .create(CouponApi::class.java)
            .deliveryStoreReleasableCoupons(storeID.toInt())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<BaseResponse<ReleasableCoupons>>() {
                override fun onNext(response: BaseResponse<ReleasableCoupons>) {
                    // On a non-1 code the indicator is not hidden here; onComplete hides it for
                    // both branches.
                    if (response.result?.code != 1) {
                        view?.loadResultCode(response.result)
                    } else {
                        view?.loadCouponList(response.data)
                    }
                }

                override fun onError(e: Throwable) {
                    view?.showCouponLoading(false)
                    view?.loadErrorMessage(e)
                }

                override fun onComplete() {
                    view?.showCouponLoading(false)
                }
            })

        addDisposable(disposable)
    }

    /**
     * Goes through getTicketClient rather than the delivery client used by the other requests;
     * token, deviceID and noti are passed as given, followed by the fixed argument 1.
     */
    override fun requestPushUpdate(token: String, deviceID: String, noti: Int) {
        view?.showCouponLoading(true)

        val disposable = ApiClient.getTicketClient()
            .create(PushSettingApi::class.java)
            .pushSetting(token, deviceID, noti, 1)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<BaseResponse<Any>>() {
                override fun onNext(response: BaseResponse<Any>) {
                    if (response.result?.code != 1) {
                        view?.loadResultCode(response.result)
                    } else {
                        view?.loadPushUpdate(response)
                    }
                }

                override fun onError(e: Throwable) {
                    view?.showCouponLoading(false)
                    view?.loadErrorMessage(e)
                }

                override fun onComplete() {
                    view?.showCouponLoading(false)
                }
            })

        addDisposable(disposable)
    }

    /**
     * Uses the general showLoading indicator; storeID is a String while storeId and storeNumber
     * are Doubles, all three passed unchanged to storeDetail.
     */
    override fun requestStoreDetail(storeID: String, storeId: Double, storeNumber: Double) {
        view?.showLoading(true)

        val disposable = ApiClient.getDeliveryClient()
            .create(BrandApi::class.java)
            .storeDetail(storeID, storeId, storeNumber)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<BaseResponse<StoreInfo>>() {
                override fun onNext(response: BaseResponse<StoreInfo>) {
                    // Failures go to loadStoreDetailWithResult and loadStoreDetailWithError rather
                    // than the shared loadResultCode and loadErrorMessage, and the error path
                    // passes no Throwable.
                    if (response.result?.code != 1) {
                        view?.showLoading(false)
                        view?.loadStoreDetailWithResult(response.result )
                    } else {
                        // Unlike the failure paths, this branch does not call showLoading(false),
                        // and onComplete is empty.
                        view?.loadStoreDetail(response.data)
                    }
                }

                override fun onError(e: Throwable) {
                    view?.showLoading(false)
                    view?.loadStoreDetailWithError()
                }

                override fun onComplete() { /* Unused */
                }
            })

        addDisposable(disposable)
    }

    /**
     * isFavorite is sent with the fixed argument 2 and, on success, passed back to
     * loadStoreFavorite together with the returned StoreLikeInfo, so the view receives the value
     * it asked for.
     */
    override fun requestStoreFavorite(storeID: String, isFavorite: Boolean) {
        view?.showLoading(true)

        val disposable = ApiClient.getDeliveryClient()
            .create(FavoriteApi::class.java)
            .setDeliveryFavorite(storeID, isFavorite, 2)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<BaseResponse<StoreLikeInfo>>() {
                override fun onNext(response: BaseResponse<StoreLikeInfo>) {
                    if (response.result?.code != 1) {
                        view?.loadResultCode(response.result)
                    } else {
                        view?.loadStoreFavorite(isFavorite, response.data)
                    }
                }

                override fun onError(e: Throwable) {
                    view?.showLoading(false)
                    view?.loadErrorMessage(e)
                }

                // Hides the loading indicator for both result branches; onError hides it on
                // failure.
                override fun onComplete() {
                    view?.showLoading(false)
                }
            })

        addDisposable(disposable)
    }

    /**
     * Pass null to detach; running subscriptions keep going but their callbacks reach no view.
     */
    override fun setView(view: CouponView?) {
        this.view = view
    }
}
