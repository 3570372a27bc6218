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
     * @param sort 정렬 옵션
     * @param page 요청 페이지 번호
     * @param limit 요청 페이지 당 아이템 수
     * @param showLoading 로딩 표출 여부
     */
    fun requestFirstStoreList(category: ResCategoryItem?, latitude: Double, longitude: Double, distance: Int, sort: Int, delivery: Int,
                              page: Int, limit: Int, showLoading: Boolean)

    /**
     * 다음 페이지 매장 목록 조회
     * @param page 페이지 번호
     */
    fun requestNextStoreList(page: Int)
}
