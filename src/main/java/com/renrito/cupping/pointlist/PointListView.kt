/*
 * Screen side of the point contract: it receives the balance, the first history page with its
 * paging and raw data, later pages with paging only, and result codes and errors.
 */
package com.renrito.cupping.pointlist

import com.renrito.cupping.network.response.ApiResult
import com.renrito.cupping.network.response.ResPaging
import com.renrito.cupping.network.response.ResPointHistory
import com.renrito.cupping.network.response.ResWallets
import com.renrito.cupping.point.model.PointHistoryItem
import com.renrito.cupping.screen.base.LoadingView

import java.util.ArrayList

interface PointListView : LoadingView<PointListPresenter> {
    fun loadFirstPointList(
        list: ArrayList<PointHistoryItem>, paging: ResPaging?, point: ResPointHistory?
    )
    /**
     * list may be empty when a later page has no entries.
     */
    fun loadNextPointList(list: ArrayList<PointHistoryItem>, paging: ResPaging?)
    fun loadResultCode(result: ApiResult?)
    fun loadErrorMessage(e: Throwable)
    fun loadPoint(wallets: ResWallets?)
    override fun showLoading(show: Boolean)
}
