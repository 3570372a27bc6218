/*
 * Fetches a brand's stores near a location one page at a time and hands them to the attached view.
 * requestFirstStoreList saves the query and resets to page 1. requestNextStoreList reuses the
 * saved query with a new page number, so it needs a first request to have run before it. Each
 * request runs on the IO scheduler, reports on the main thread, and is routed to either the
 * first-page or the next-page view callback.
 */
package com.renrito.cupping.brand.presenter

import com.renrito.cupping.api2.ApiClients as ApiClient
import com.renrito.cupping.api.service.BrandApi
import com.renrito.cupping.network.response.BaseResponse
import com.renrito.cupping.network.response.ResDeliveryBrand
import com.renrito.cupping.network.response.ResDeliveryBrandStoreList
import com.renrito.cupping.network.response.ResDeliveryStore
import com.renrito.cupping.network.response.ResPaging

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

class StoreListPresenterImpl : StoreListPresenter {

    private var view: StoreListView? = null

    private var brandId : Int = 0
    private var latitude : Double = 0.0
    private var longitude : Double = 0.0
    private var radius : Int = 0
    /**
     * Pages start at 1, and the saved query fields above stay at zero until the first request.
     */
    private var page: Int = 1

    override var mCompositeDisposable: CompositeDisposable? = CompositeDisposable()

    override fun requestFirstStoreList(brandId: Int, latitude: Double, longitude: Double, radius: Int, showLoading: Boolean) {
        page = 1
        this.brandId = brandId
        this.latitude = latitude
        this.longitude = longitude
        this.radius = radius
        loadStoreList(true, showLoading)
    }

    override fun requestNextStoreList(page: Int) {
        // Only the page changes here, while brand, location and radius come from the last first
        // request.
        this.page = page
        loadStoreList(false, true)
    }

    /**
     * isFirst is captured per request, so each response reaches the callback that matches the call
     * that made it.
     */
    private fun loadStoreList(isFirst: Boolean, showLoading: Boolean) {
        view?.showLoading(showLoading)
        addDisposable(
            ApiClient.deliveryClient.create(BrandApi::class.java)
                .brandStoreList(brandId, latitude, longitude, radius, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<BaseResponse<ResDeliveryBrandStoreList>>() {

                    override fun onComplete() {
                        view?.showLoading()
                    }

                    override fun onError(e: Throwable) {
                        view?.showLoading()
                        view?.loadErrorMessage(e)
                    }

                    override fun onNext(t: BaseResponse<ResDeliveryBrandStoreList>) {
                        view?.showLoading()
                        // Only result code 1 counts as success, and any other code, or a null
                        // result, goes to loadResultCode instead.
                        if (t.result?.code == 1) {
                            deliverStores(isFirst, t.data?.stores, t.paging, t.data?.brand)
                        } else {
                            view?.loadResultCode(t.result)
                        }
                    }
                })
        )
    }


    private fun deliverStores(isFirst: Boolean, stores: ArrayList<ResDeliveryStore>?, paging: ResPaging?, brand: ResDeliveryBrand?) {
        if (isFirst) {
            // Only the first page also passes the brand.
            view?.loadFirstStoreList(stores, paging, brand)
        } else {
            view?.loadNextStoreList(stores, paging)
        }
    }

    /**
     * The view may be set to null, and since every callback uses ?. any responses that arrive
     * afterwards are dropped.
     */
    override fun setView(view: StoreListView?) {
        this.view = view
    }
}
