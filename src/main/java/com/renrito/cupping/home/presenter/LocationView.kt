/*
 * Callbacks a location screen implements for LocationPresenter: GPS allowed or refused, address
 * results, the service category tab, result codes and errors, opening the nearby map and toggling
 * loading.
 */
package com.renrito.cupping.home.presenter

import com.renrito.cupping.network.response.ApiResult
import com.renrito.cupping.network.response.BaseResponse
import com.renrito.cupping.network.response.ResAddress
import com.renrito.cupping.network.response.ResCategory
import com.renrito.cupping.screen.base.LoadingView

interface LocationView : LoadingView<LocationPresenter> {
    fun loadGPS()
    fun failGPS()
    fun loadAddress(res :  BaseResponse<ArrayList<ResAddress>>)
    fun loadResultCode(result: ApiResult?)
    fun loadErrorMessage(e: Throwable)
    fun loadTab(locationList : ResCategory?)
    fun goAroundMap()
    override fun showLoading(show: Boolean)
}
