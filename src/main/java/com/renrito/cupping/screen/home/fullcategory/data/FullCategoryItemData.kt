package com.renrito.cupping.screen.home.fullcategory.data

import com.renrito.cupping.network.response.ResCategoryItem

/**
 * 전체 카테고리를 위한 아이템 데이터 클래스
 *
 * 이 데이터 클래스는 딱 2개의 변수만 가진다
 *
 * @property resCategory 실제 카테고리 정보
 * @property type 타입 - 따로 설정할 필요가 없다.
 * */
class FullCategoryItemData : FullCategoryData()
{
    /** 실제 카테고리 정보 */
    var resCategory: ResCategoryItem? = null

    init {
        // Set in init so every item, even one with a null resCategory, reports the item view type.
        type = CATEGORY_ITEM
    }
}
