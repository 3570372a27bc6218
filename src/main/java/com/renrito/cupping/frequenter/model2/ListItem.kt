/*
 * The base list row, whose type field selects COUNT, CONTENT or EMPTY; it stays -1 until a
 * subclass sets it.
 */
package com.renrito.cupping.frequenter.model2

open class ListItem {

    var type = -1

    companion object {
        const val COUNT = 0     // 카운트
        const val CONTENT = 1   // 컨텐츠
        const val EMPTY = 2     // 빈화면
    }
}
