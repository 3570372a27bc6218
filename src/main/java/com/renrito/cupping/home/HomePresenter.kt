/*
 * Declares what the home screen may ask of its presenter: loading the gate data, saving the push
 * setting, and moving to other screens.
 */
package com.renrito.cupping.home

import com.renrito.cupping.network.response.ResAlarm
import com.renrito.cupping.network.response.ResFavoriteStore
import com.renrito.cupping.screen.base.Presenter

interface HomePresenter : Presenter<HomeView> {
    fun requestGate()

    fun requestPush(mobileToken: String, deviceId: String, push: Boolean)

    fun goLoginPage()

    fun goPointPage()

    fun goCouponListPage()

    fun goMyTicketPage()

    fun goWebView(url: String?)

    fun goMyInfoPage()

    fun goReviewPage()

    fun goQnaPage()

    fun goFaqPage()

    fun goSettingPage()

    /**
     * Callers holding a HomePresenter reference may omit position and get 0; the override cannot
     * restate this default.
     */
    fun goFavoritePage(position: Int = 0)

    fun goDeliveryMain()

    fun goPurchasePage()

    fun goRepeatOrderPage()

    fun goStoreDetail(data: ResFavoriteStore)

    fun goAlarmDetail(data: ResAlarm)

    fun goWebBrowser(url: String?)
}
