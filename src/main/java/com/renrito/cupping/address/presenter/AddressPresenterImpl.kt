/*
 * Runs the address search against the delivery API and reports each page to the attached view.
 * requestFirstPage resets to page 1 and stores the keyword. requestNextPage reuses that keyword
 * with the page number the caller gives. Both go through requestPage, which subscribes on an IO
 * thread, delivers on the main thread and adds the subscription to the composite disposable.
 * setView must be called first, because every callback goes through the nullable view and does
 * nothing while it is null.
 */
package com.renrito.cupping.address.presenter

import com.renrito.cupping.api2.ApiClients
import com.renrito.cupping.api.service.AddressApi
import com.renrito.cupping.network.response.BaseResponse
import com.renrito.cupping.network.response.ResAddress
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

class AddressPresenterImpl : AddressPresenter {

    override var mCompositeDisposable: CompositeDisposable? = CompositeDisposable()
    private var view: AddressView? = null

    private var page = 1
    private var keyword = ""

    override fun requestFirstPage(keyword: String?) {
        page = 1
        // A null keyword becomes an empty string, so the query always sends text.
        this.keyword = keyword ?: ""
        requestPage(true)
    }

    override fun requestNextPage(page: Int) {
        this.page = page
        requestPage(false)
    }

    private fun requestPage(isFirstPage: Boolean) {
        // Loading is switched on here. Each callback below calls showLoading() with no argument,
        // which relies on the default declared in LoadingView.
        view?.showLoading(true)
        (ApiClients.getDeliveryClient().create(AddressApi::class.java)
            .address(0.0, 0.0, keyword, "K", page)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<BaseResponse<ArrayList<ResAddress>>>() {
                override fun onComplete() {
                    view?.showLoading()
                }

                override fun onNext(response: BaseResponse<ArrayList<ResAddress>>) {
                    view?.showLoading()
                    // Only a result code of 1 counts as success. Any other code, or a null result,
                    // goes to loadResultCode instead of the page handlers.
                    if (response.result?.code == 1) {
                        // isFirstPage is true only for calls from requestFirstPage, so later pages
                        // go to loadNextPage.
                        if (isFirstPage) view?.loadFirstPage(response.data, response.paging)
                        else view?.loadNextPage(response.data, response.paging)
                    } else {
                        view?.loadResultCode(response.result)
                    }
                }

                override fun onError(e: Throwable) {
                    view?.showLoading()
                    view?.loadErrorMessage(e)
                }
            }) ).also {
            // Adding the subscription to mCompositeDisposable means a request still in flight is
            // disposed along with the others when that container is cleared.
            addDisposable(it)
        }
    }

    override fun selectAddress(address: ResAddress?) {
        view?.selectAddress(address)
    }

    override fun setView(view: AddressView?) {
        this.view = view
    }
}
