/*
 * Fetches the full event banner list for a location and turns it into list items for the view.
 * requestFullEvent starts a request whose callbacks run on the main thread. A success code passes
 * the banners to bindFullEvents, which wraps each one and calls loadFullEvent. The callbacks
 * report to whatever view was last set through setView.
 */
package com.renrito.cupping.event.full

import com.renrito.cupping.api2.ApiClients as ApiClient
import com.renrito.cupping.api.service.EventApi
import com.renrito.cupping.network.response.Banner
import com.renrito.cupping.network.response.BaseResponse
import com.renrito.cupping.network.response.ResFullEvents
import com.renrito.cupping.fullcategory.item.EmptyItem
import com.renrito.cupping.fullcategory.item.EventItem
import com.renrito.cupping.fullcategory.item.ListItem
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

class FullEventPresenterImpl : FullEventPresenter {
    /**
     * Null until setView is called or after setView(null); every use goes through ?. so callbacks
     * arriving then do nothing.
     */
    private var view: FullEventView? = null
    override var mCompositeDisposable: CompositeDisposable = CompositeDisposable()
    private fun bindFullEvents(banners: ArrayList<Banner>?) {
        val items = ArrayList<ListItem>()
        if (banners != null && banners.size > 0) {
            for (data in banners) {
                val item = EventItem()
                item.resEvent = data
                items.add(item)
            }
        }
        // a missing or empty list still shows a placeholder item
        if (banners.isNullOrEmpty()) {
            items.add(EmptyItem())
        }
        view?.loadFullEvent(items)
    }

    override fun requestFullEvent(latitude: Double, longitude: Double, loading: Boolean) {
        view?.showLoading(loading)
        // The call runs on an IO thread and its callbacks are delivered on the Android main
        // thread, so view methods are called from the UI thread.
        ApiClient.ticketClient.create(EventApi::class.java)
            .getFullEvent(latitude, longitude)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<BaseResponse<ResFullEvents>>() {
                override fun onError(e: Throwable) {
                    view?.showLoading(false)
                    view?.loadErrorMessage(e)
                }

                override fun onComplete() {
                    view?.showLoading(false)
                }

                override fun onNext(t: BaseResponse<ResFullEvents>) {
                    // Only code 1 counts as success; a missing result or any other code goes to
                    // loadResultCode, which may then receive null.
                    if (t.result?.code == 1) {
                        bindFullEvents(t.data?.banners)
                    } else {
                        view?.loadResultCode(t.result)
                    }
                }
            }).run {
                addDisposable(this)
            }
    }

    override fun setView(view: FullEventView?) {
        this.view = view
    }
}
