/*
 * Empty-state row model that sets the inherited type to POINT_EMPTY at construction.
 */
package com.renrito.cupping.point.model

class PointEmptyItem : PointHistoryItem() {
    init {
        super.type = PointHistoryItem.POINT_EMPTY
    }
}
