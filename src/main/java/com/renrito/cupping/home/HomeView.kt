/*
 * Sets out what the home screen must implement so the presenter can drive it. The presenter
 * reports results through showLoading, loadGate, loadResultCode, loadErrorMessage and loadPush,
 * and asks for navigation through the go* methods. The presenter calls these only on the main
 * thread.
 */
package com.renrito.cupping.home

import com.renrito.cupping.gate.item.GateItem
import com.renrito.cupping.network.response.ApiResult
import com.renrito.cupping.network.response.ResGate
import com.renrito.cupping.network.response.ResAlarm
import com.renrito.cupping.network.response.ResFavoriteStore
import com.renrito.cupping.screen.base.LoadingView

interface HomeView : LoadingView<HomePresenter> {
    override fun showLoading(show: Boolean)

    /**
     * The list is already in display order. item is the response it was built from.
     */
    fun loadGate(list: ArrayList<GateItem>, item: ResGate)

    fun loadErrorMessage(e: Throwable)

    /**
     * Called when a response's code is not 1; result may be null.
     */
    fun loadResultCode(result: ApiResult?)

    /**
     * push is the value the user asked for, not one confirmed by the server.
     */
    fun loadPush(push: Boolean, message: String?)

    fun goLoginPage()

    fun goTicketMain()

    fun goPointPage()

    fun goCouponListPage()

    fun goMyTicketPage()

    fun goWebView(url: String?)

    fun goMyInfoPage()

    fun goReviewPage()

    fun goQnaPage()

    fun goFaqPage()

    fun goSettingPage()

    fun goFavoritePage(position: Int)

    fun goDeliveryMain()

    fun goPurchasePage()

    fun goRepeatOrderPage()

    fun goStoreDetail(data: ResFavoriteStore)

    fun goAlarmDetail(data: ResAlarm)

    fun goWebBrowser(url: String?)
}
