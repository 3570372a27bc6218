/*
 * Declares location actions: checking GPS permission, looking up addresses, loading a service tab
 * and opening the nearby map.
 */
package com.renrito.cupping.home.presenter

import android.app.Activity
import com.renrito.cupping.screen.base.Presenter

interface LocationPresenter : Presenter<LocationView> {
    fun requestGPS(activity: Activity)
    fun requestAddress(param: HashMap<String,Any>)
    fun requestTab(latitude: Double, longitude: Double)
    fun goAroundMap()
}
