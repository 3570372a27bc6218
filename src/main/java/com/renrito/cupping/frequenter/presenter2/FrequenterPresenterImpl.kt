/*
 * Loads a paged list of favourite delivery stores from FavoriteApi and turns each response into
 * ListItem rows for a FrequenterView. Both list requests set the shared page field and then call
 * loadFrequenterStores. That method runs the call on the io scheduler, delivers results on the
 * main thread, and passes successes to dispatchFrequenterList. requestDisLike follows the same
 * pattern for a single store. Results only reach a screen after setView.
 */
package com.renrito.cupping.frequenter.presenter2

import com.renrito.cupping.api.service.FavoriteApi
import com.renrito.cupping.api2.ApiClients as ApiClient
import com.renrito.cupping.frequenter.model2.CountItem
import com.renrito.cupping.frequenter.model2.EmptyItem
import com.renrito.cupping.frequenter.model2.FavoriteStoreItem
import com.renrito.cupping.frequenter.model2.ListItem
import com.renrito.cupping.network.response.BaseResponse
import com.renrito.cupping.network.response.ResDeliveryFavorite
import com.renrito.cupping.network.response.ResFavoriteStore
import com.renrito.cupping.network.response.ResPaging
import com.renrito.cupping.network.response.StoreLikeInfo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

class FrequenterPresenterImpl: FrequenterPresenter {

    /**
     * Nullable so that setView(null) can detach the screen; callbacks that arrive later use safe
     * calls and do nothing.
     */
    private var view: FrequenterView? = null
    /**
     * This is read when the next request is built. requestFrequenterFirstList resets it to 1, and
     * requestFrequenterNextList overwrites it with the caller's page.
     */
    private var page: Int = 1
    override var mCompositeDisposable: CompositeDisposable? = CompositeDisposable()

    /**
     * showLoading only decides whether the indicator appears at the start. It is hidden again in
     * onComplete or onError.
     */
    private fun loadFrequenterStores(showLoading: Boolean = true, isFirst: Boolean) {
        view?.showLoading(showLoading)
        val disposable = ApiClient.getDeliveryClient().create(FavoriteApi::class.java)
            .getDeliveryFavoriteStores(page, 2)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<BaseResponse<ResDeliveryFavorite>>(){
                override fun onComplete() {

                    view?.showLoading(false)
                }

                override fun onNext(response: BaseResponse<ResDeliveryFavorite>) {

                    val result = response.result
                    // Only result code 1 counts as success. Any other code, or a missing result,
                    // goes to loadFrequenterWithResult, and onComplete still hides the indicator
                    // afterwards.
                    if(result?.code == 1){

                        dispatchFrequenterList(isFirst, response.data?.stores, response.paging)
                    }else{

                        view?. loadFrequenterWithResult(response.result)
                    }
                }

                override fun onError(e: Throwable) {

                    // In RxJava, onComplete does not follow onError, so the indicator has to be
                    // hidden here as well.
                    view?.showLoading(false)
                    view?.loadFrequenterWithError()
                }
            })

        addDisposable(disposable)
    }

    // The first page gets a total-count header, and an empty placeholder when it has no stores.
    private fun dispatchFrequenterList(
        isFirst: Boolean,
        list : ArrayList<ResFavoriteStore>?,
        paging: ResPaging?
    ) {

            // For example, a first page with totalCount 3 and three stores gives a CountItem with
            // 3 followed by three FavoriteStoreItems. A first page with totalCount 0 and no list
            // gives a single EmptyItem. A later page with no stores gives an empty list.
            val adapterItems = ArrayList<ListItem>()

            val totalCount = paging?.totalCount ?: 0

            if(isFirst && totalCount > 0){

                val countItem = CountItem()
                countItem.count = totalCount
                adapterItems.add(countItem)
            }

            if(list != null && list.size > 0){

                for(stores in list){
                    val storeItem = FavoriteStoreItem()
                    storeItem.resFavoriteStore = stores
                    adapterItems.add(storeItem)
                }
            }

            // A first page whose paging reports a positive count but carries no stores gets both
            // the count header and the placeholder.
            if(list.isNullOrEmpty() && isFirst){

                adapterItems.add(EmptyItem())
            }

            if(isFirst){

                view?.loadFrequenterFirstList(adapterItems, paging)
            }else{

                view?.loadFrequenterNextList(adapterItems, paging)
            }
    }

    override fun gotoStoreDetailed(storeId: Int) {

        view?.gotoStoreDetailed(storeId)
    }

    override fun onClickStoreFrequenter(storeId: Int) {

        view?.onClickStoreFrequenter(storeId)
    }

    override fun requestDisLike(storeId: Int) {

        view?.showLoading(true)
        val disposable = ApiClient.getDeliveryClient().create(FavoriteApi::class.java)
            .setDeliveryFavorite(storeId.toString(), false, 2)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<BaseResponse<StoreLikeInfo>>(){
                override fun onComplete() {

                    view?.showLoading(false)
                }

                override fun onNext(response: BaseResponse<StoreLikeInfo>) {

                    // Success again means result code 1. The view then removes the store using the
                    // StoreLikeInfo that came back.
                    if(response.result?.code  == 1){

                        view?.removeFrequenterStore(response.data)
                    }else{

                        view?.loadResultCode(response.result)
                    }
                }

                override fun onError(e: Throwable) {

                    view?.showLoading(false)
                    // The throwable is passed on here, whereas a failed list load calls
                    // loadFrequenterWithError with no argument.
                    view?.loadErrorMessage(e)
                }
            })

        addDisposable(disposable)
    }

    override fun requestFrequenterFirstList(showLoading: Boolean) {

        this.page = 1
        loadFrequenterStores(showLoading, true)
    }

    override fun requestFrequenterNextList(page: Int) {

        this.page = page
        // This relies on the default showLoading of true, so every next-page load shows the
        // loading indicator.
        loadFrequenterStores(isFirst = false)
    }

    override fun setView(view: FrequenterView?) {

        this.view = view
    }

}
