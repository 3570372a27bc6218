package com.renrito.cupping.delivery.list

import com.renrito.cupping.screen.base.Presenter

/**
 * 브랜드 리스트 화면 Presenter
 */
interface BrandListPresenter : Presenter<BrandListView> {

    /**
     * 첫번째 페이지의 브랜드 리스트를 조회
     * @param categoryId 카테고리 아이디
     * @param showLoading 로딩 표출 여부
     */
    fun requestFirstBrandList(categoryId: Int, showLoading: Boolean)

    /**
     * 다음 페이지의 브랜드 리스트를 조회
     * @param page 페이지 번호
     */
    fun requestNextBrandList(page: Int)
}
