/*
 * Runs paged store searches through the delivery search API and pushes the results to an attached
 * SearchView. requestFirstSearch stores the keyword, coordinates and filter and resets the page to
 * 1. requestNextSearch changes only the page and reuses that stored query, so it depends on a
 * first search having set it. Each request runs on the io scheduler, reports on the main thread
 * and is registered through addDisposable.
 */
package com.renrito.cupping.search.presenter

import com.renrito.cupping.api.service.SearchApi
import com.renrito.cupping.api2.ApiClients
import com.renrito.cupping.network.response.ImageLink
import com.renrito.cupping.network.response.BaseResponse
import com.renrito.cupping.network.response.ResDeliverySearch
import com.renrito.cupping.network.response.Tip
import com.renrito.cupping.search.guide.SearchBannerGuide
import com.renrito.cupping.search.guide.SearchGuide
import com.renrito.cupping.search.guide.SearchTipGuide
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

class SearchPresenterImpl: SearchPresenter
{
    // While this is null, every view call below is skipped by the safe calls.
    private var view: SearchView? = null
    override var mCompositeDisposable: CompositeDisposable? = CompositeDisposable()

    // Query state shared by both request methods; these defaults stay in use until
    // requestFirstSearch runs.
    private var page: Int = 1
    private var keyword: String = ""
    private var latitude: Double = 0.0
    private var longitude: Double = 0.0
    private var filter: Int = 1

    override fun setView(view: SearchView?)
    {
        this.view = view
    }

    override fun requestFirstSearch(keyword: String, latitude: Double, longitude: Double, filter: Int)
    {
        this.page = 1
        this.keyword = keyword
        this.latitude = latitude
        this.longitude = longitude
        this.filter = filter

        // Passing true sends a successful result to loadFirstSearchList instead of
        // loadNextSearchList.
        requestSearch(true)
    }

    override fun requestNextSearch(page: Int)
    {
        this.page = page
        requestSearch(false)
    }

    private fun requestSearch(isFirst: Boolean)
    {
        view?.showLoading(true)

        // page size is fixed at 10
        val disposable = ApiClients.getDeliveryClient()
            .create(SearchApi::class.java)
            .search(page, 10, keyword, latitude, longitude, filter)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<BaseResponse<ResDeliverySearch>>() {
                // On a successful call onNext has already hidden loading, so the view receives
                // showLoading(false) twice.
                override fun onComplete() {
                    view?.showLoading(false)
                }

                override fun onNext(t: BaseResponse<ResDeliverySearch>) {
                    view?.showLoading(false)

                    // result code 1 means success
                    if (t.result?.code == 1) {
                        showSearchGuide(t.data?.tips, t.data?.banners, t.data?.hint)
                        if (isFirst) {
                            view?.loadFirstSearchList(t.data?.stores, t.paging)
                        } else {
                            view?.loadNextSearchList(t.data?.stores, t.paging)
                        }
                    } else {
                        // Any other code, including a missing result, goes here; the guide and the
                        // store list are then not loaded.
                        view?.loadResultCode(t.result)
                    }
                }

                override fun onError(e: Throwable) {
                    view?.showLoading(false)
                    view?.loadErrorMessage(e)
                }
            })

        addDisposable(disposable)
    }

    // Tips are added before banners, so the guide list runs tips first, then banners. When both
    // are null or empty, the view still receives an empty list along with the hint.
    private fun showSearchGuide(tips: ArrayList<Tip>?, banners: ArrayList<ImageLink>?, hint: String?)
    {
        val guides: ArrayList<SearchGuide> = arrayListOf()

        tips?.let {
            if (it.size > 0) {
                for (tip in it) {
                    val guide = SearchTipGuide()
                    guide.resSearchTip = tip
                    guides.add(guide)
                }
            }
        }

        banners?.let {
            if (it.size > 0) {
                for (banner in it) {
                    val guide = SearchBannerGuide()
                    guide.resSearchBanner = banner
                    guides.add(guide)
                }
            }
        }

        view?.loadSearchGuide(guides, hint)
    }

    override fun goBannerDetail(link: String)
    {
        view?.goBannerDetail(link)
    }

    override fun goStoreDetail(id: String)
    {
        view?.goStoreDetail(id)
    }
}
