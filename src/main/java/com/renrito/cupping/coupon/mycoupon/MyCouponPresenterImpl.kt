/*
 * Loads a user's usable coupons through CouponApi and reports them to the attached MyCouponView.
 * requestMyCoupons shows the loading indicator and runs the request on the io scheduler. It
 * delivers results on the Android main thread and hands the subscription to addDisposable. The
 * view field is read when each callback runs, so no screen updates happen before setView gives a
 * view or after setView(null).
 */
package com.renrito.cupping.coupon.mycoupon

import com.renrito.cupping.api.service.CouponApi
import com.renrito.cupping.api2.ApiClients
import com.renrito.cupping.network.response.BaseResponse
import com.renrito.cupping.network.response.ResUsableCoupons
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

class MyCouponPresenterImpl : MyCouponPresenter
{
    private var view: MyCouponView? = null

    override var mCompositeDisposable: CompositeDisposable? = CompositeDisposable()

    override fun setView(view: MyCouponView?) {
        this.view = view
    }

    override fun requestMyCoupons(userId: Int, filterType: Int, limit: Int, offset: Int) {
        view?.showLoading(true)

        val coupon = ApiClients.deliveryClient.create(CouponApi::class.java).usableCoupon(userId, filterType, limit, offset)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object: DisposableObserver<BaseResponse<ResUsableCoupons>>() {
                override fun onComplete() {
                    view?.showLoading(false)
                }

                // onComplete does not run after onError, so the indicator is hidden here as well.
                override fun onError(error: Throwable) {
                    view?.showLoading(false)
                    view?.loadErrorMessage(error)
                }

                override fun onNext(item: BaseResponse<ResUsableCoupons>) {
                    // Only result code 1 goes to loadMyCoupons; any other code, including a
                    // missing result, goes to loadResultCode.
                    if (item.result?.code == 1) {
                        view?.loadMyCoupons(item.data)
                    } else {
                        view?.loadResultCode(item.result)
                    }
                }
            })

        addDisposable(coupon)
    }

    override fun selectCouponItem(index: Int) {
        view?.selectCouponItem(index)
    }
}
