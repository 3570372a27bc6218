/*
 * Callbacks the ticket-use presenter drives: page results with their paging info, the outcome of a
 * use request, non-success result codes, thrown errors, loading state, and ticket list edits and
 * link opening passed through from the presenter.
 */
package com.renrito.cupping.ticket.use

import com.renrito.cupping.network.response.ApiResult
import com.renrito.cupping.network.response.MyTicketDeal
import com.renrito.cupping.network.response.ResChildTicket
import com.renrito.cupping.network.response.ResPaging
import com.renrito.cupping.screen.base.LoadingView

import java.util.ArrayList

interface TicketUseView : LoadingView<TicketUsePresenter> {
    /**
     * The list can be null when the response carries no data.
     */
    fun loadFirstPage(list: ArrayList<MyTicketDeal>?, paging: ResPaging?)
    fun loadNextPage(list: ArrayList<MyTicketDeal>?, paging: ResPaging?)
    fun loadUseTicket(result: ApiResult?)
    fun loadResultCode(result: ApiResult?)
    fun loadErrorMessage(t: Throwable)
    fun clearAllTickets()
    fun addTicket(ticket: ResChildTicket?, position: Int)
    fun removeTicket(ticket: ResChildTicket?)
    fun goTicketLink(url: String)
    override fun showLoading(isShow: Boolean)
}
