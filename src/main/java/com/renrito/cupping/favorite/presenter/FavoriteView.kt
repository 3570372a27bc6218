/*
 * Receives what FavoritePresenter produces: the first or a following page of rows with their
 * paging data, separate error and non-success result callbacks for the list and for removing a
 * like, and a signal to drop a deal.
 */
package com.renrito.cupping.favorite.presenter

import com.renrito.cupping.network.response.ApiResult
import com.renrito.cupping.network.response.ResPaging
import com.renrito.cupping.screen.base.LoadingView
import com.renrito.cupping.favorite.model.ListItem

interface FavoriteView : LoadingView<FavoritePresenter> {
    fun loadFirstDeals(data: ArrayList<ListItem>, paging: ResPaging?)
    fun loadNextDeals(data: ArrayList<ListItem>, paging: ResPaging?)
    fun loadDealsWithError()
    fun loadDealsWithResult(data: ApiResult?)
    fun loadErrorMessage(e: Throwable)
    fun loadResultCode(data: ApiResult?)
    fun removeDeal()

    override fun showLoading(isShow: Boolean)
}
