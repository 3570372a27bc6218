/*
 * Fetches addresses for a coordinate from the delivery API on an IO thread and delivers the
 * outcome to the view on the main thread. The loading indicator is switched on before the call,
 * and showLoading() is called again in every callback. The subscription is passed to
 * addDisposable. The other actions forward directly to the view, and with no view set, calls and
 * results are dropped.
 */
package com.renrito.cupping.address.select.presenter

import com.renrito.cupping.api2.ApiClients as ApiClient
import com.renrito.cupping.api.service.AddressApi
import com.renrito.cupping.network.response.BaseResponse
import com.renrito.cupping.network.response.ResAddress
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

class SelectAddressPresenterImpl : SelectAddressPresenter {
    override var mCompositeDisposable: CompositeDisposable? = CompositeDisposable()
    private var view: SelectAddressView? = null

    override fun requestAddress(longitude: Double, latitude: Double) {
        // Each callback below calls showLoading() without an argument, relying on its default
        // value, while this call passes true explicitly.
        view?.showLoading(true)
        addDisposable(ApiClient.deliveryClient.create(AddressApi::class.java)
                .address(longitude, latitude, "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<BaseResponse<ArrayList<ResAddress>>>() {
                    override fun onComplete() {
                        // onNext and onComplete both call showLoading(), so on success it runs
                        // twice; onError runs it once and then reports the throwable.
                        view?.showLoading()
                    }

                    override fun onError(e: Throwable) {
                        view?.showLoading()
                        view?.loadErrorMessage(e)
                    }

                    override fun onNext(response: BaseResponse<ArrayList<ResAddress>>) {
                        view?.showLoading()
                        // result code 1 carries the address list, anything else is reported as is
                        if (response.result?.code == 1) {
                            // A null result, and so a null code, falls to the else branch, which
                            // reports a null ApiResult.
                            view?.loadAddress(response.data)
                        } else {
                            view?.loadResultCode(response.result)
                        }
                    }
                }))
    }

    override fun setCurrentAddress(address: ResAddress?) {
        view?.setCurrentAddress(address)
    }

    override fun setSelectAddress(address: ResAddress?) {
        view?.loadSelectAddress(address)
    }

    override fun setView(view: SelectAddressView?) {
        this.view = view
    }

}
