/*
 * Relays search-screen actions to its view and runs the deal search. onFilter, clickTag and
 * emptyKeyword call straight back into the view. requestList fetches deals off the main thread and
 * routes each response to loadList or loadResultCode. The view is held nullable, so every callback
 * is skipped once it is null.
 */
package com.renrito.cupping.tagsearch

import android.widget.TextView
import com.renrito.cupping.api2.ApiClients
import com.renrito.cupping.api.service.DealSearchApi
import com.renrito.cupping.network.response.BaseResponse
import com.renrito.cupping.network.response.ResTicketList

class TagSearchPresenter : TagSearchContract {

    override var mCompositeDisposable: io.reactivex.disposables.CompositeDisposable = io.reactivex.disposables.CompositeDisposable()
    private var view: TagSearchView? = null

    override fun setView(view: TagSearchView?) {
        this.view = view
    }

    override fun onFilter() {
        view?.loadFilter()
    }

    override fun clickTag(keyWord: String) {
        view?.loadTag(keyWord)
    }

    override fun emptyKeyword(textView: TextView) {
        view?.loadEmptyKeyword(textView)
    }

    override fun requestList(params: HashMap<String, Any>) {
        view?.showLoading(true)

        val disposable = ApiClients.getTicketClient().create(DealSearchApi::class.java)
            .searchDeals(params)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribeWith(object : io.reactivex.observers.DisposableObserver<BaseResponse<ResTicketList>>() {
                override fun onComplete() {
                    view?.showLoading(false)
                }

                override fun onError(e: Throwable) {
                    // The loader is hidden here before the error is reported, because onComplete
                    // does not run after onError.
                    view?.showLoading(false)
                    view?.loadErrorMessage(e)
                }

                override fun onNext(t: BaseResponse<ResTicketList>) {
                    // Only code 1 counts as success; any other code, or a null result, goes to
                    // loadResultCode instead of loadList.
                    if (t.result?.code == 1) {
                        view?.loadList(t)
                    } else {
                        view?.loadResultCode(t.result)
                    }
                }
            })
        addDisposable(disposable)
    }
}
