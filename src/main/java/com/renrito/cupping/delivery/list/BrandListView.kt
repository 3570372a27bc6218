package com.renrito.cupping.delivery.list

import com.renrito.cupping.network.response.ApiResult
import com.renrito.cupping.network.response.ResDeliveryBrand
import com.renrito.cupping.network.response.ResPaging
import com.renrito.cupping.screen.base.LoadingView

import java.util.ArrayList

/**
 * 브랜드 리스트 화면 View
 */
interface BrandListView : LoadingView<BrandListPresenter> {

    /** 첫번째 페이지의 브랜드 리스트를 로드 */
    fun loadFirstBrandList(brands: ArrayList<ResDeliveryBrand>?, paging: ResPaging?)
    /** 다음 페이지의 브랜드 리스트를 로드 */
    fun loadNextBrandList(brands: ArrayList<ResDeliveryBrand>?, paging: ResPaging?)

    /** result 로 발생한 오류 메시지를 표출 */
    fun loadResultCode(result: ApiResult?)

    /** http exception 발생 시 오류 메시지를 표출 */
    fun loadErrorMessage(e: Throwable)

    /**
     * The presenter's no-argument showLoading() calls take their default from LoadingView, because
     * an override cannot declare its own default value.
     */
    override fun showLoading(show: Boolean)
}
