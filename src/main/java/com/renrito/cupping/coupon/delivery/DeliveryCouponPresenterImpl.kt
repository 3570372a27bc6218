/*
 * Presents delivery coupons. Each request shows the loading indicator, calls CouponApi on an IO
 * thread and handles the response on the main thread. A success code leads to a screen-specific
 * callback. Any other code goes to loadResultCode, and thrown errors go to loadErrorMessage. Each
 * subscription is handed to addDisposable. Every view call is a safe call, so responses arriving
 * after setView(null) are dropped.
 */
package com.renrito.cupping.coupon.delivery

import com.renrito.cupping.api.service.CouponApi
import com.renrito.cupping.api2.ApiClients as ApiClient
import com.renrito.cupping.coupon.list.model.CouponContentItem
import com.renrito.cupping.coupon.list.model.CouponCountItem
import com.renrito.cupping.coupon.list.model.CouponEmptyItem
import com.renrito.cupping.coupon.list.model.CouponListItem
import com.renrito.cupping.network.response.BaseResponse
import com.renrito.cupping.network.response.ResCoupon
import com.renrito.cupping.network.response.ResCoupons
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

class DeliveryCouponPresenterImpl() : DeliveryCouponPresenter {

    private var mView: DeliveryCouponView? = null
    override var mCompositeDisposable: CompositeDisposable? = CompositeDisposable()

    /**
     * Builds the rows for the view. A count row always comes first, then one content row per
     * coupon, or a single empty row when there are none. Two coupons give [count 2, content,
     * content]. Null or empty gives [count 0, empty].
     */
    private fun showCouponList(coupons: ArrayList<ResCoupon>?) {
        val items = ArrayList<CouponListItem>()
        val countItem = CouponCountItem()
        countItem.count = coupons?.size ?: 0
        items.add(countItem)

        if (coupons?.isNotEmpty() == true) {
            for (coupon in coupons) {
                val contentItem = CouponContentItem()
                contentItem.resCoupon = coupon
                items.add(contentItem)
            }
        }

        if (coupons.isNullOrEmpty()) {
            val item = CouponEmptyItem()
            items.add(item)
        }

        mView?.loadCouponList(items)
    }

    override fun setView(view: DeliveryCouponView?) {
        this.mView = view
    }

    override fun requestCouponList() {
        mView?.showLoading(true)
        val disposable = ApiClient.deliveryClient.create(CouponApi::class.java).myCoupon()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<BaseResponse<ResCoupons>>() {
                // showLoading(false) can reach the view twice for one request, from onNext and
                // then from onComplete.
                override fun onComplete() {
                    mView?.showLoading(false)
                }

                override fun onNext(value: BaseResponse<ResCoupons>) {
                    mView?.showLoading(false)
                    // Code 1 means success for this call. Any other code, or a missing result,
                    // goes to loadResultCode.
                    if (value.result?.code == 1) {
                        showCouponList(value.data?.coupons)
                    } else {
                        mView?.loadResultCode(value.result)
                    }
                }

                override fun onError(e: Throwable) {
                    mView?.showLoading(false)
                    mView?.loadErrorMessage(e)
                }
            })
        addDisposable(disposable)
    }

    override fun registerCoupon(code: String) {
        mView?.showLoading(true)
        val disposable = ApiClient.deliveryClient.create(CouponApi::class.java).registerCoupon(code)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<BaseResponse<Any>>() {
                override fun onComplete() {
                    mView?.showLoading(false)
                }

                override fun onNext(value: BaseResponse<Any>) {
                    mView?.showLoading(false)
                    val result = value.result
                    // Registration succeeds only on code 201, unlike the list call's code 1. The
                    // result object itself is passed to loadRegisterCoupon.
                    if (result != null && result.code == 201) {
                        mView?.loadRegisterCoupon(result)
                    } else {
                        mView?.loadResultCode(value.result)
                    }
                }

                override fun onError(e: Throwable) {
                    mView?.showLoading(false)
                    mView?.loadErrorMessage(e)
                }
            })
        addDisposable(disposable)
    }

    override fun goDeliveryStoreDetail(storeCd: String?) {
        // Forwards straight to the view; no request is made.
        mView?.goDeliveryStoreDetail(storeCd)
    }
}
