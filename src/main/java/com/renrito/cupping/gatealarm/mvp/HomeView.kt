/*
 * Lists what the home presenter calls back on the view: the built template list, deep-link and
 * page navigation, errors and result codes, the outcome of both favorite requests, and the loading
 * indicator.
 */
package com.renrito.cupping.gatealarm.mvp

import com.renrito.cupping.network.response.ApiResult
import com.renrito.cupping.network.response.ResAlarm
import com.renrito.cupping.screen.base.LoadingView
import com.renrito.cupping.template.data.ListItem

interface HomeView: LoadingView<HomePresenter> {
    fun loadHome(items: ArrayList<ListItem>)
    fun gotoDeepLink()
    fun gotoAlarmDetail(data: ResAlarm)
    fun loadErrorMessage(e: Throwable)
    fun loadResultCode(result: ApiResult?)
    fun loadFavoriteStoreRemoval()
    fun loadConvertToFrequenterStores()
    fun gotoWebBrowser(url: String?)
    fun gotoWebView(url: String?)
    override fun showLoading(show: Boolean)
}
