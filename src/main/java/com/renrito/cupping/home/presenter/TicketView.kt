/*
 * Callbacks a ticket screen implements for TicketPresenter. Unlike LocationView, failGPS carries a
 * reason string, and loadList takes a possibly null list of deals instead of a whole response.
 */
package com.renrito.cupping.home.presenter

import com.renrito.cupping.network.response.ApiResult
import com.renrito.cupping.network.response.ResCategory
import com.renrito.cupping.network.response.ResDeal
import com.renrito.cupping.screen.base.LoadingView

interface TicketView : LoadingView<TicketPresenter> {
    fun loadGPS()
    fun failGPS(reason: String)
    fun loadTab(locationList: ResCategory?)
    fun loadList(response: ArrayList<ResDeal>?)
    fun loadResultCode(result: ApiResult?)
    fun loadErrorMessage(e: Throwable)
    override fun showLoading(show: Boolean)

}
