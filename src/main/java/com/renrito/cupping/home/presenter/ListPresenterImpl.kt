/*
 * Fetches ticket deals for the list screen and passes the results to a ListView. requestList makes
 * the call on the io scheduler, and its callbacks run on the main thread. Every view call goes
 * through the nullable view, so nothing reaches the screen until setView attaches one. goStore and
 * onFilter only relay to the view.
 */
package com.renrito.cupping.home.presenter

import com.renrito.cupping.api2.ApiClients as ApiClient
import com.renrito.cupping.api.service.DealSearchApi
import com.renrito.cupping.network.response.BaseResponse
import com.renrito.cupping.network.response.ResTicketList
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

class ListPresenterImpl : ListPresenter {
    private var view: ListView? = null
    override var mCompositeDisposable: CompositeDisposable = CompositeDisposable()

    override fun requestList(params: HashMap<String, Any>) {
        view?.showLoading(true)
        val observable = ApiClient.getTicketClient().create(DealSearchApi::class.java)
            .aroundDeals(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<BaseResponse<ResTicketList>>() {
                override fun onComplete() {
                    view?.showLoading(false)
                }

                override fun onError(e: Throwable) {
                    view?.showLoading(false)
                    view?.loadErrorMessage(e)
                }

                override fun onNext(t: BaseResponse<ResTicketList>) {
                    // Only code 1 reaches loadList; any other code, or a missing result, goes to
                    // loadResultCode. Loading stays on until onComplete or onError turns it off.
                    if (t.result?.code == 1) view?.loadList(t) else view?.loadResultCode(t.result)
                }
            })
        addDisposable(observable)
    }

    override fun setView(view: ListView?) {
        this.view = view
    }

    override fun goStore(link: String?) {
        // A null link is ignored.
        link?.apply { view?.goStore(this) }
    }

    override fun onFilter() {
        view?.loadFilter()
    }
}
