package com.renrito.cupping.delivery.list

import com.renrito.cupping.network.response.ResDeliveryFilterValueItem
import com.renrito.cupping.screen.base.Presenter

import java.util.ArrayList

/**
 * 딜리버리 필터 화면 Presenter
 */
interface DeliveryFilterPresenter : Presenter<DeliveryFilterView> {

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
     * 필터 API 요청
     * @param latitude 위도
     * @param longitude 경도
     */
    fun requestDeliveryCategory(latitude: Double, longitude: Double)

    /** 필터 초기화 */
    fun resetFilter()

    /**
     * 필터 값 선택
     * @param item 이벤트가 일어난 필터
     */
    fun selectFilterValue(index: Int, item: ResDeliveryFilterValueItem?, itemIndex: Int)
}
