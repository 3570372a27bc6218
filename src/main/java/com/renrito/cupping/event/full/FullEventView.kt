/*
 * Lists the callbacks the full event presenter drives: the built item list, a request failure, a
 * non-success result code and the loading indicator.
 */
package com.renrito.cupping.event.full

import com.renrito.cupping.network.response.ApiResult
import com.renrito.cupping.screen.base.LoadingView
import com.renrito.cupping.fullcategory.item.ListItem

interface FullEventView : LoadingView<FullEventPresenter> {
    fun loadFullEvent(items: ArrayList<ListItem>)
    fun loadErrorMessage(e: Throwable)
    fun loadResultCode(result: ApiResult?)
    override fun showLoading(show: Boolean)
}
