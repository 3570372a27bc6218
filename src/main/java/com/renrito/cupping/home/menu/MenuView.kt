package com.renrito.cupping.home.menu

import com.renrito.cupping.core.delivery.model.MenuResponse
import com.renrito.cupping.network.response.ApiResult
import com.renrito.cupping.network.response.BaseResponse
import com.renrito.cupping.screen.base.LoadingView

/**
 * View : 음식점 상세 > 메뉴 Fragment
 */
interface MenuView : LoadingView<MenuPresenter> {
    //region RX 통신 결과 처리
    fun loadErrorMessage(e : Throwable)
    fun loadResultCode(result: ApiResult?) // 성공(1)이 아닌경우 Error 처리
    fun loadMenu(response : BaseResponse<MenuResponse>)
    //endregion

    fun onNavigation(position : Int, scroll : Boolean)
    override fun showLoading(isLoad: Boolean)
}
