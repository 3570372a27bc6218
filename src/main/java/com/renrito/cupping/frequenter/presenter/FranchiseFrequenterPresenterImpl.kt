/*
 * Loads a paged list of favourite franchises with RxJava, turns each page into typed list rows and
 * hands them to the attached view. It also sends an unlike request, and on success the view
 * removes that franchise. Requests run on the IO scheduler, results arrive on the Android main
 * thread, and each subscription goes into the shared composite disposable. pageNumber is the state
 * shared between the request methods and fetchFrequenters, so it has to be set before each fetch.
 * The view is nullable, so callbacks that arrive after setView(null) do nothing.
 */
package com.renrito.cupping.frequenter.presenter

import com.renrito.cupping.api.service.FranchiseApi
import com.renrito.cupping.api2.ApiClients as ApiClient
import com.renrito.cupping.frequenter.model.CountItem
import com.renrito.cupping.frequenter.model.EmptyItem
import com.renrito.cupping.frequenter.model.FavoriteStoreItem
import com.renrito.cupping.frequenter.model.ListItem
import com.renrito.cupping.network.response.BaseResponse
import com.renrito.cupping.network.response.ResFavoriteStore
import com.renrito.cupping.network.response.ResFranchiseFrequenter
import com.renrito.cupping.network.response.ResPaging
import com.renrito.cupping.network.response.StoreLikeInfo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

class FranchiseFrequenterPresenterImpl : FranchiseFrequenterPresenter {

    private var view : FranchiseFrequenterView? = null
    override var mCompositeDisposable: CompositeDisposable = CompositeDisposable()
    /**
     * fetchFrequenters reads this when it builds the request.
     */
    private var pageNumber = 1

    /**
     * isLoading defaults to true, so a call that leaves it out always shows the loader.
     */
    private fun fetchFrequenters(isLoading: Boolean = true, isFirst: Boolean) {

        this.view?.showLoading(isLoading)

        val observable = ApiClient.getDeliveryClient()
            .create(FranchiseApi::class.java)
            .getFranchiseFavorites(pageNumber)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        addDisposable(observable.subscribeWith(

            object : DisposableObserver<BaseResponse<ResFranchiseFrequenter>>(){

                override fun onComplete() {
                    view?.showLoading(false)
                }
                override fun onError(e: Throwable) {
                    view?.showLoading(false)
                    view?.loadFrequenterWithError()
                }

                override fun onNext(t: BaseResponse<ResFranchiseFrequenter>) {
                    // Result code 1 is treated as success; any other code, or a null result, is
                    // reported to the view instead of building rows.
                    if (t.result?.code != 1){
                        view?.loadFrequenterWithResult(t.result)
                    } else {
                        showFrequenterList(isFirst, t.data?.brands, t.paging)
                    }
                }
            }))
    }

    /**
     * Example: a first page with totalCount 3 and 3 brands gives one count row followed by 3 store
     * rows, and the view's first-list method is called. A later page with no brands gives an empty
     * list, which goes to the next-list method.
     */
    private fun showFrequenterList(isFirst: Boolean, list: ArrayList<ResFavoriteStore>?, pageData: ResPaging?) {
        val listItems = ArrayList<ListItem>()

        if (isFirst){
            if ((pageData?.totalCount ?: 0) > 0){
                val countItem = CountItem().apply {this.count = pageData?.totalCount ?: 0 }
                listItems.add(countItem)
            }
        }

        if (list != null && list.size > 0){
            list.forEach {
                val listItem = FavoriteStoreItem().apply { this.resFavoriteStore = it }
                listItems.add(listItem)
            }
        }
        // Only the first page gets an empty-state row. If totalCount is above 0 but no brands
        // arrive, the row follows the count row.
        if (list.isNullOrEmpty() && isFirst){
            val emptyItem = EmptyItem()
            listItems.add(emptyItem)
        }
        if (isFirst) view?.loadFrequenterFirstList(listItems, pageData)
        else view?.loadFrequenterNextList(listItems, pageData)
    }

    override fun requestDisLike(franchiseId: Int) {
        view?.showLoading(true)
        addDisposable(ApiClient.getDeliveryClient()
            .create(FranchiseApi::class.java)
            .setFranchiseLike(franchiseId, false)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<BaseResponse<StoreLikeInfo>>(){

                override fun onComplete() {
                    view?.showLoading(false)
                }
                override fun onError(e: Throwable) {
                    view?.showLoading(false)
                    view?.loadErrorMessage(e)
                }

                override fun onNext(t: BaseResponse<StoreLikeInfo>) {

                    // On success the returned like info, which may be null, tells the view which
                    // franchise to remove.
                    if (t.result?.code == 1){
                        view?.removeFrequenterFranchise(t.data)
                    } else {
                        view?.loadResultCode(t.result)
                    }
                }
            }))

    }

    override fun requestFrequenterFirstList(isLoading: Boolean) {
        // Reset to 1 so that a refresh always starts again from the first page.
        pageNumber = 1
        fetchFrequenters(isLoading, true)
    }

    override fun requestFrequenterNextList(page: Int) {
        pageNumber = page
        // isLoading is left at its default, so loading the next page also shows the loader.
        fetchFrequenters(isFirst = false)
    }

    override fun onClickFranchiseFrequenter(franchiseId: Int) {
        view?.onClickFranchiseFrequenter(franchiseId)
    }

    override fun gotoFranchiseHome(franchiseId: Int) {
        view?.gotoFranchiseHome(franchiseId)
    }

    override fun setView(view: FranchiseFrequenterView?) {
        this.view = view
    }
}
