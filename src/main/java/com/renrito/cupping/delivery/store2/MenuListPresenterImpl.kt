/*
 * Presents a store's menu by fetching its product list through StoreProductApi on an IO thread and
 * delivering the response on the Android main thread to the attached MenuView. The goto methods do
 * no work of their own and only forward navigation requests to that view. Every callback goes
 * through the nullable view, so nothing is shown until setView has attached one, and calls made
 * while it is null are silently dropped.
 */
package com.renrito.cupping.delivery.store2

import com.renrito.cupping.api2.ApiClients as ApiClient
import com.renrito.cupping.api.service.StoreProductApi
import com.renrito.cupping.core.delivery.model.MenuResponse
import com.renrito.cupping.core.delivery.model.detail.Product
import com.renrito.cupping.network.response.BaseResponse

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

internal class MenuListPresenterImpl : MenuPresenter {
    override var mCompositeDisposable: CompositeDisposable =
            CompositeDisposable()
    private var view: MenuView? = null

    override fun setView(view: MenuView?) {
        this.view = view
    }

    override fun requestMenuList(storeID: String) {
        val disposable = ApiClient.deliveryClient.create(StoreProductApi::class.java)
                .getProducts(storeID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<BaseResponse<MenuResponse>>() {
                    // Completion and error both clear the loading indicator, but this request
                    // never turns it on, unlike the options request.
                    override fun onComplete() {
                        view?.showLoading(false)
                    }

                    override fun onError(e: Throwable) {
                        view?.showLoading(false)
                        view?.loadErrorMessage(e)
                    }

                    override fun onNext(t: BaseResponse<MenuResponse>) {
                        // A result code of 1 counts as success and passes the data to
                        // loadMenuList. Any other code, or a null result, hands the result object
                        // to loadResultCode.
                        if (t.result?.code == 1) {
                            view?.loadMenuList(t.data)
                        } else {
                            view?.loadResultCode(t.result)
                        }
                    }
                })
        // Passing the subscription to addDisposable lets it be disposed along with the presenter's
        // other requests.
        addDisposable(disposable)
    }

    override fun gotoNoticeImages(data: ArrayList<String>) {
        view?.gotoNoticeImages(data)
    }

    override fun gotoProductOption(data: Product) {
        view?.gotoProductOption(data)
    }

    override fun gotoWebView(mobileUrl: String?) {
        view?.gotoWebView(mobileUrl)
    }
}
