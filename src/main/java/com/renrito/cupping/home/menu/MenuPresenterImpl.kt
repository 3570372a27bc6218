/*
 * Loads a store's menu and passes navigation between the category tabs and the menu list on to
 * MenuView. requestMenu fetches the products on the IO scheduler and returns to the main thread. A
 * code-1 response goes to loadMenu and any other goes to loadResultCode, and the subscription is
 * handed to the inherited addDisposable.
 */
package com.renrito.cupping.home.menu

import com.renrito.cupping.api.service.StoreProductApi
import com.renrito.cupping.api2.ApiClients
import com.renrito.cupping.core.delivery.model.MenuResponse
import com.renrito.cupping.network.response.BaseResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

class MenuPresenterImpl : MenuPresenter {
    override var mCompositeDisposable = CompositeDisposable()

    private var view : MenuView? = null

    override fun setView(view: MenuView?) {
        this.view = view
    }

    override fun requestMenu(storeId: Int) {
        // No showLoading(true) happens here. The indicator is only switched off, in onComplete and
        // in onError, which covers both the code-1 and the non-1 responses.
        val observable = ApiClients.deliveryClient.create(StoreProductApi::class.java)
                .getProducts(storeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        val _disposable = observable.subscribeWith(object : DisposableObserver<BaseResponse<MenuResponse>>() {
            override fun onComplete() {
                view?.showLoading(false)
            }

            override fun onError(e: Throwable) {
                view?.showLoading(false)
                view?.loadErrorMessage(e)
            }

            override fun onNext(t: BaseResponse<MenuResponse>) {
                if (t.result?.code == 1) { // 성공
                    // The whole response, not only its data, goes to the view.
                    view?.loadMenu(t)
                } else {
                    view?.loadResultCode(t.result)
                }
            }
        })
        addDisposable(_disposable)
    }

    /* Tab Navigation */
    override fun scrollRecyclerView(position: Int) {
        // Passing true here and false in selectTabNavigation is the only difference between the
        // two methods, and both pass position unchanged.
        view?.onNavigation(position, true)
    }

    override fun selectTabNavigation(position: Int) {
        view?.onNavigation(position, false)
    }
}
