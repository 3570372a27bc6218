package com.renrito.cupping.delivery.list

import com.renrito.cupping.network.response.ApiResult
import com.renrito.cupping.network.response.ResDeliveryFilterValueItem
import com.renrito.cupping.network.response.TicketDeliveryInfo
import com.renrito.cupping.screen.base.LoadingView

import java.util.ArrayList

/**
 * 딜리버리 필터 화면 View
 */
interface DeliveryFilterView : LoadingView<DeliveryFilterPresenter> {

    /**
     * 필터 상태 갱신
     * @param values 필터들
     */
    fun changeFilterState(enabled: Boolean, position: Int, values: ArrayList<ResDeliveryFilterValueItem>?, startItemId: Int)

    /**
     * 스위치 필터 상태 갱신
     * @param item 이벤트가 일어난 필터
     */
    fun changeSwitchState(item: ResDeliveryFilterValueItem?)

    /**
     * 필터 목록 갱신
     * @param info API 결과의 필터 정보
     */
    fun loadDeliveryCategory(info: TicketDeliveryInfo?)

    /** http exception 발생 시 오류 메시지를 표출 */
    fun loadErrorMessage(e: Throwable)

    /** result 로 발생한 오류 메시지를 표출 */
    fun loadResultCode(result: ApiResult?)

    /** 필터 초기화 */
    fun resetFilter()

    /**
     * 필터 값 선택
     * @param item 이벤트가 일어난 필터
     */
    fun selectFilterValue(index: Int, item: ResDeliveryFilterValueItem?, itemIndex: Int)

    /**
     * Redeclared without a default value, which an override cannot have; the presenter's
     * no-argument showLoading() calls resolve to the default declared in LoadingView.
     */
    override fun showLoading(show: Boolean)
}
