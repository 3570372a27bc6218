package com.renrito.cupping.screen.home.fullcategory.data

/**
 * 전체 카테고리를 위한 헤더 데이터 클래스
 *
 * 이 데이터 클래스는 딱 2개의 변수만 가진다
 *
 * @property title 타이틀
 * @property type 타입 - 따로 설정할 필요가 없다.
 * */
class FullCategoryHeaderData : FullCategoryData()
{
    /** 헤더 타이틀 */
    var title: String? = null

    init {
        // Set in init so every header reports the header view type.
        type = CATEGORY_HEADER
    }
}
