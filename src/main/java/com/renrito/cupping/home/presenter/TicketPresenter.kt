/*
 * Declares ticket screen actions: checking GPS permission, loading the service tab and requesting
 * the deal list.
 */
package com.renrito.cupping.home.presenter

import android.app.Activity
import com.renrito.cupping.screen.base.Presenter

interface TicketPresenter : Presenter<TicketView> {
    fun requestGPS(activity: Activity)
    fun requestTab(latitude: Double, longitude: Double)
    fun requestList(params : HashMap<String, Any>)
}
