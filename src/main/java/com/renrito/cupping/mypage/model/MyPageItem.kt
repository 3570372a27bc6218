/*
 * Base row model; type picks the row layout, -1 until set.
 */
package com.renrito.cupping.mypage.model

open class MyPageItem {
    companion object {
        const val MY_INFO = 0
        const val BANNERS = 1
        const val NOTICE = 2
    }
    var type = -1
}
