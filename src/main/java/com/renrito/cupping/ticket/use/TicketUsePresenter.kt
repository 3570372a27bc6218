/*
 * Contract for the ticket-use screen's presenter: paged loading of the user's tickets, a use
 * request per ticket, and ticket list and link actions that TicketUsePresenterImpl forwards to the
 * TicketUseView.
 */
package com.renrito.cupping.ticket.use

import com.renrito.cupping.network.response.ResChildTicket
import com.renrito.cupping.screen.base.Presenter

import okhttp3.RequestBody

interface TicketUsePresenter : Presenter<TicketUseView> {
    fun requestFirstPage(pageSize: Int, showLoading: Boolean)
    fun requestNextPage(pageNo: Int)
    fun requestUseTicket(id: Int, requestBody: RequestBody)
    fun addTicket(ticket: ResChildTicket?, position: Int)
    fun removeTicket(ticket: ResChildTicket?)
    fun clearAllTickets()
    fun goTicketLink(url: String)
}
