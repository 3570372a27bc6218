/*
 * Loads a wallet balance and a paged point history, each on an IO thread, and delivers the results
 * to the view on the main thread. The history request keeps page and type as state:
 * requestFirstPointList resets page to 1 and stores the type, and requestNextPointList changes
 * only the page, so later pages reuse the last type. Result code 1 counts as success, and anything
 * else goes to loadResultCode.
 */
package com.renrito.cupping.pointlist

import com.renrito.cupping.api.service.PointApi
import com.renrito.cupping.api.service.WalletApi
import com.renrito.cupping.api2.ApiClients as ApiClient
import com.renrito.cupping.network.response.BaseResponse
import com.renrito.cupping.network.response.ResPaging
import com.renrito.cupping.network.response.ResPointHistory
import com.renrito.cupping.network.response.ResWallets
import com.renrito.cupping.point.model.PointEmptyItem
import com.renrito.cupping.point.model.PointHistoryItem
import com.renrito.cupping.point.model.PointHistoryListItem

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList

class PointListPresenterImpl : PointListPresenter {

    private var view: PointListView? = null
    override var mCompositeDisposable: CompositeDisposable? = CompositeDisposable()
    /**
     * This is the page sent with the next history request; it starts at 1 and is overwritten by
     * both list requests.
     */
    private var page = 1
    /**
     * This fixed page size is sent with every history request.
     */
    private val pageSize = 20
    /**
     * The history filter type stays 1 until requestFirstPointList stores another value.
     */
    private var type = 1

    override fun setView(view: PointListView?) {
        this.view = view
    }

    override fun requestPoint() {
        view?.showLoading(true)
        // The balance comes from the delivery client, while the history below uses the ticket
        // client.
        val pointDisposable = ApiClient.getDeliveryClient().create(WalletApi::class.java)
            .wallet()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<BaseResponse<ResWallets>>() {
                override fun onNext(response: BaseResponse<ResWallets>) {
                    if (response.result != null && response.result!!.code == 1) {
                        view?.loadPoint(response.data)
                    } else {
                        view?.loadResultCode(response.result)
                    }
                }

                override fun onError(e: Throwable) {
                    view?.showLoading(false)
                    view?.loadErrorMessage(e)
                }

                override fun onComplete() {
                    view?.showLoading(false)
                }
            })
        addDisposable(pointDisposable)
    }

    override fun requestFirstPointList(type: Int) {
        page = 1
        this.type = type
        loadPointList(true)
    }

    /**
     * The caller supplies the page number; for example, after requestFirstPointList(2),
     * requestNextPointList(3) calls getPointHistory(20, 3, 2).
     */
    override fun requestNextPointList(page: Int) {
        this.page = page
        loadPointList(false)
    }

    /**
     * Unlike requestPoint, this path never shows or hides the loading indicator; isFirst picks
     * which view callback receives the rows.
     */
    private fun loadPointList(isFirst: Boolean) {
        val pointHistoryDisposable = ApiClient.getTicketClient().create(PointApi::class.java)
            .getPointHistory(pageSize, page, type)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<BaseResponse<ResPointHistory>>() {
                override fun onNext(response: BaseResponse<ResPointHistory>) {
                    if (response.result != null && response.result!!.code == 1) {
                        handlePointList(isFirst, response.data, response.paging)
                    } else {
                        view?.loadResultCode(response.result)
                    }
                }

                // The error reaches the view, but page still holds the number of the request that
                // failed.
                override fun onError(e: Throwable) {
                    view?.loadErrorMessage(e)
                }

                override fun onComplete() {

                }

            })
        addDisposable(pointHistoryDisposable)
    }

    private fun handlePointList(isFirst: Boolean, point: ResPointHistory?, paging: ResPaging?) {
        val pointList = ArrayList<PointHistoryItem>()
        // On the first page, a null response or an empty point list adds one PointEmptyItem. Later
        // pages get no placeholder, so an empty next page yields an empty list.
        if (isFirst) {
            if (point == null) {
                pointList.add(PointEmptyItem())
            }
            else if (point.point == null || point.point!!.isEmpty()) {
                pointList.add(PointEmptyItem())
            }
        }
        // Each history entry becomes one PointHistoryListItem, in response order.
        if (point != null) {
            if (point.point != null) {
                for (history in point.point!!) {
                    val historyItem = PointHistoryListItem()
                    historyItem.rePointHistoryList = history
                    pointList.add(historyItem)
                }
            }
        }
        // Only the first-page callback also receives the raw response.
        if (isFirst) {
            view?.loadFirstPointList(pointList, paging, point)
        } else {
            view?.loadNextPointList(pointList, paging)
        }
    }
}
