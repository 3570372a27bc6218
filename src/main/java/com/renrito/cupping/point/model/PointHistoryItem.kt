/*
 * Base row model whose type selects the adapter layout. The type stays -1 until a subclass sets
 * it.
 */
package com.renrito.cupping.point.model

open class PointHistoryItem {
    var type = -1

    companion object {
        const val POINT_HISTORY_LIST = 1
        const val POINT_EMPTY = 2
    }
}
