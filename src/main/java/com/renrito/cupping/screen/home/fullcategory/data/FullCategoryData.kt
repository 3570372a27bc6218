package com.renrito.cupping.screen.home.fullcategory.data

/**
 * 전체 카테고리를 위한 부모 데이터 클래스
 * Data가 **다형성**을 가질 수 있게 된다.
 * @property type 아이템의 타입 (헤더, 아이템)
 * */
open class FullCategoryData
{
    /** 기본값은 -1이며, 하위 클래스에서 타입을 설정함 */
    var type = -1

    // These values are returned as adapter view types, so they must stay distinct.
    companion object {
        const val CATEGORY_HEADER = 0
        const val CATEGORY_ITEM = 1
    }
}
