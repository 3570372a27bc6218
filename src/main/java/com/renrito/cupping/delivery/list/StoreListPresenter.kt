package com.renrito.cupping.delivery.list

import com.renrito.cupping.network.response.ResCategoryItem
import com.renrito.cupping.screen.base.Presenter

/**
 * 딜리버리 매장 리스트 화면 Presenter
 */
interface StoreListPresenter : Presenter<StoreListView> {

    /**
     * 제일 처음 페이지 매장 목록 조회
     * @param category 선택한 카테고리
     * @param latitude 위도
     * @param longitude 경도
     * @param discount 할인 필터
     * @param sort 정렬 옵션
     * @param minOrder 최소 주문 금액 필터
     * @param fees 배달비 필터
     * @param type 매장 유형 필터
     * @param showLoading 로딩 표출 여부
     */
    fun requestFirstStoreList(category: ResCategoryItem?, latitude: Double, longitude: Double, discount: Int, sort: Int, minOrder: Int,
                              fees: Int, type: Int, showLoading: Boolean)

    /**
     * 다음 페이지 매장 목록 조회
     * @param page 페이지 번호
     */
    fun requestNextStoreList(page: Int)
}
