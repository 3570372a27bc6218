/*
 * Declares the home screen presenter: loading the home templates for a location, optionally
 * following a deep link afterwards, forwarding navigation requests, and two favorite-store
 * requests.
 */
package com.renrito.cupping.gatealarm.mvp

import com.renrito.cupping.network.response.ResAlarm
import com.renrito.cupping.screen.base.Presenter

interface HomePresenter : Presenter<HomeView> {
    fun requestHome(
        latitude: Double,
        longitude: Double,
        loading: Boolean,
        deepLink: Boolean
    )

    fun gotoAlarmDetail(data: ResAlarm)
    fun gotoWebBrowser(url: String?)
    fun gotoWebView(url: String?)
    fun requestRemoveFavorite()
    fun requestConvertFavoriteStoresToFrequenter()
}
