package com.renrito.cupping.gate.item

/**
 * Base of every gate row. Each subclass sets type in init to one of the constants below, and -1
 * means it was never set.
 */
open class GateItem {

    // 해당 아이템 타입별 type 값 정의
    companion object {
        const val ALARM = 0
        const val PROMOTION_BANNER = 1
        const val MY_INFO = 2
        const val ADVERTISE_BANNER = 3
        const val FAVORITE_STORES = 4
        const val NOTICE = 5
        const val MENU = 6
        const val KAKAO_PLUS_BANNER = 7
        const val COMPANY = 8
    }

    // type 초기화, 각 아이템에서 해당 타입 값으로 설정된다.
    var type = -1
}
