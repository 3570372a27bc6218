/*
 * Fetches the user's tickets page by page and sends use requests through TicketApi, reporting
 * results to the attached TicketUseView. Each request runs on the io scheduler, delivers on the
 * main thread, and is registered through addDisposable. pageNo and pageSize are shared state:
 * requestFirstPage resets pageNo to 1 and sets the size, while requestNextPage moves only pageNo,
 * so the size from the last first-page call is reused. The add, remove, clear and link methods
 * only forward to the view.
 */
package com.renrito.cupping.ticket.use

import com.renrito.cupping.api2.ApiClients as ApiClient
import com.renrito.cupping.api.service.TicketApi
import com.renrito.cupping.network.response.BaseResponse
import com.renrito.cupping.network.response.MyTicket
import com.renrito.cupping.network.response.ResChildTicket

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

import okhttp3.RequestBody

class TicketUsePresenterImpl : TicketUsePresenter {

    /**
     * Null until setView; every callback goes through view?. so results that arrive with no view
     * attached are dropped.
     */
    private var view: TicketUseView? = null

    private var compositeDisposable = CompositeDisposable()
    override var mCompositeDisposable: CompositeDisposable
        get() {
            return compositeDisposable
        }
        set(v) {
            compositeDisposable = v
        }

    private var pageNo = 1
    private var pageSize = 1

    override fun setView(v: TicketUseView?) {
        view = v
    }

    /**
     * isFirst chooses loadFirstPage or loadNextPage; the loading indicator is hidden on success,
     * error and completion.
     */
    private fun requestPage(isFirst: Boolean, showLoading: Boolean = true) {
        view?.showLoading(showLoading)
        addDisposable(
            ApiClient.getTicketClient()
                .create(TicketApi::class.java)
                .myTicketList(pageNo, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<BaseResponse<MyTicket>>() {
                    override fun onComplete() {
                        view?.showLoading(false)
                    }

                    override fun onNext(t: BaseResponse<MyTicket>) {
                        view?.showLoading(false)
                        // Only result code 1 counts as success; any other code goes to
                        // loadResultCode and the deals are not used.
                        if (t.result?.code == 1) {
                            val tickets = t.data?.deals
                            if (isFirst) {
                                view?.loadFirstPage(tickets, t.paging)
                            } else {
                                view?.loadNextPage(tickets, t.paging)
                            }
                        } else {
                            view?.loadResultCode(t.result)
                        }
                    }

                    // An error ends the stream, so onComplete is not called after it.
                    override fun onError(e: Throwable) {
                        view?.showLoading(false)
                        view?.loadErrorMessage(e)
                    }
                })
        )
    }

    override fun requestUseTicket(qrCode: Int, requestBody: RequestBody) {
        view?.showLoading(true)
        addDisposable(
            ApiClient.getTicketClient()
                .create(TicketApi::class.java)
                .useMyTicket(qrCode, requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<BaseResponse<Any>>() {
                    override fun onComplete() {
                        view?.showLoading(false)
                    }

                    override fun onNext(t: BaseResponse<Any>) {
                        view?.showLoading(false)
                        // Success here is code 101, not 1 as in the list call.
                        if (t.result?.code == 101) {
                            view?.loadUseTicket(t.result)
                        } else {
                            view?.loadResultCode(t.result)
                        }
                    }

                    override fun onError(e: Throwable) {
                        view?.showLoading(false)
                        view?.loadErrorMessage(e)
                    }
                })
        )
    }

    override fun requestFirstPage(pageSize: Int, showLoading: Boolean) {
        pageNo = 1
        this.pageSize = pageSize
        requestPage(true, showLoading)
    }

    /**
     * e.g. after requestFirstPage(20, true), requestNextPage(3) asks for page 3 with size 20.
     */
    override fun requestNextPage(pageNo: Int) {
        this.pageNo = pageNo
        requestPage(false)
    }

    override fun addTicket(ticket: ResChildTicket?, position: Int) {
        view?.addTicket(ticket, position)
    }

    override fun removeTicket(ticket: ResChildTicket?) {
        view?.removeTicket(ticket)
    }

    override fun clearAllTickets() {
        view?.clearAllTickets()
    }

    override fun goTicketLink(url: String) {
        view?.goTicketLink(url)
    }
}
