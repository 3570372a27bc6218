/*
 * Callbacks driven by the ticket main presenter: delivering list items and search keywords,
 * opening search, reporting errors or non-success result codes, and toggling the loading
 * indicator.
 */
package com.renrito.cupping.ticket.main

import com.renrito.cupping.network.response.ApiResult
import com.renrito.cupping.screen.base.LoadingView
import com.renrito.cupping.template.data.ListItem

interface TicketMainView: LoadingView<TicketMainPresenter> {
    fun loadTicketMain(list: ArrayList<ListItem>)
    fun saveKeyword(keywords: ArrayList<String>)
    fun loadSearch()
    fun loadErrorMessage(throwable: Throwable)
    fun loadResultCode(result: ApiResult?)
    override fun showLoading(show: Boolean)
}
