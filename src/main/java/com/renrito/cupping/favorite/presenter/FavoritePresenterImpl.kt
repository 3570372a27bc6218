/*
 * Loads the user's favorite deals page by page and removes a favorite, reporting each outcome to
 * an attached FavoriteView. requestFirstDeals and requestNextDeals set the shared page counter and
 * then call fetchDeals, which reads that counter when it builds the request, runs the request on
 * the io scheduler and delivers results on the main thread. A success response goes through
 * dispatchDeals, which builds the row list and picks the first-page or next-page callback, while
 * other result codes and errors go to their own view methods. Each subscription is handed to
 * addDisposable, alongside the mCompositeDisposable property.
 */
package com.renrito.cupping.favorite.presenter

import com.renrito.cupping.api2.ApiClients as ApiClient
import com.renrito.cupping.api.service.FavoriteApi
import com.renrito.cupping.network.response.BaseResponse
import com.renrito.cupping.network.response.FavoriteDeals
import com.renrito.cupping.network.response.ResPaging
import com.renrito.cupping.network.response.ResTicketDeal
import com.renrito.cupping.favorite.model.CountItem
import com.renrito.cupping.favorite.model.EmptyItem
import com.renrito.cupping.favorite.model.ListItem
import com.renrito.cupping.favorite.model.TicketDealItem
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

class FavoritePresenterImpl : FavoritePresenter {

    /**
     * This stays null until setView is called, or after it is cleared. Every callback uses a safe
     * call, so responses that arrive while no view is attached are dropped.
     */
    private var view: FavoriteView? = null
    override var mCompositeDisposable: CompositeDisposable? = CompositeDisposable()

    /**
     * This is the page sent with the next favoriteList request. Only the two request methods
     * change it, and fetchDeals reads it when building the call, not when the response arrives.
     */
    private var page = 1

    /**
     * showLoading defaults to true, which requestNextDeals relies on. The observer captures
     * isFirst, and dispatchDeals uses it to decide which view callback receives the rows.
     */
    private fun fetchDeals(showLoading: Boolean = true, isFirst: Boolean) {
        view?.showLoading(showLoading)
        addDisposable(
            ApiClient.getTicketClient()
                .create(FavoriteApi::class.java)
                .favoriteList(page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<BaseResponse<FavoriteDeals>>() {

                    override fun onComplete() {
                        view?.showLoading(false)
                    }

                    // The loading indicator is hidden here too, because RxJava does not call
                    // onComplete after onError.
                    override fun onError(e: Throwable) {
                        view?.showLoading(false)
                        view?.loadDealsWithError()
                    }

                    override fun onNext(data: BaseResponse<FavoriteDeals>) {
                        // result code 1 is the success case
                        when (data.result?.code) {
                            1 -> dispatchDeals(
                                isFirst = isFirst,
                                deals = data.data?.deals,
                                paging = data.paging
                            )
                            else -> {
                                // This branch handles any code other than 1, including a null
                                // result, and forwards the ApiResult as it is, so it may be null.
                                view?.loadDealsWithResult(data.result)
                            }
                        }
                    }

                })
        )
    }

    private fun dispatchDeals(
        isFirst: Boolean,
        deals: ArrayList<ResTicketDeal>?,
        paging: ResPaging?
    ) {
        // For example, a first page with totalCount 3 and three deals gives CountItem(3) followed
        // by three TicketDealItems. A first page with totalCount 0 and no deals gives a single
        // EmptyItem, and a later page with no deals gives an empty list.
        val list: ArrayList<ListItem> = arrayListOf()
        // the count header and the empty placeholder only belong to the first page
        if (isFirst && (paging?.totalCount ?: 0) > 0) {
            list.add(CountItem().apply { this.count = paging?.totalCount ?: 0 })
        }

        // Each deal becomes its own TicketDealItem wrapping the response object, kept in the order
        // the response lists them.
        if ((deals?.size ?: 0) > 0) {
            deals?.forEach { dt ->
                val ticketDealItem = TicketDealItem()
                ticketDealItem.resTicketDeal = dt
                list.add(ticketDealItem)
            }
        }

        // This check does not depend on the count check above, so a first page that reports
        // totalCount 2 but returns no deals yields CountItem(2) followed by EmptyItem.
        if (deals.isNullOrEmpty() && isFirst) {
            list.add(EmptyItem())
        }

        if (isFirst) {
            view?.loadFirstDeals(list, paging)
        } else {
            view?.loadNextDeals(list, paging)
        }
    }

    /**
     * Resetting page to 1 before fetching lets a refresh start over after any number of next-page
     * loads.
     */
    override fun requestFirstDeals(showLoading: Boolean) {
        page = 1
        fetchDeals(showLoading = showLoading, isFirst = true)
    }

    /**
     * The caller supplies the page number, so nothing here increments or checks it. The loading
     * indicator is always shown for these requests.
     */
    override fun requestNextDeals(page: Int) {
        this.page = page
        fetchDeals(isFirst = false)
    }

    /**
     * Only data.ID is sent. On code 1, removeDeal is called with no argument, so this method does
     * not pass on which row to drop.
     */
    override fun requestDisLike(data: ResTicketDeal) {
        view?.showLoading(true)
        addDisposable(
            ApiClient.getTicketClient().create(FavoriteApi::class.java)
                .favoriteDislike(data.ID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<BaseResponse<Any>>() {
                    override fun onComplete() {
                        view?.showLoading(false)
                    }

                    override fun onError(e: Throwable) {
                        view?.showLoading(false)
                        view?.loadErrorMessage(e)
                    }

                    override fun onNext(t: BaseResponse<Any>) {
                        when (t.result?.code) {
                            1 -> {
                                view?.removeDeal()
                            }
                            else -> {
                                view?.loadResultCode(t.result)
                            }
                        }
                    }

                })
        )
    }

    /**
     * Passing null detaches the view, and every later callback from a pending request then does
     * nothing.
     */
    override fun setView(view: FavoriteView?) {
        this.view = view
    }
}
