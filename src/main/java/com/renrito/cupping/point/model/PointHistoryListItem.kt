/*
 * Point-history row holding one ResPointHistoryPoint, typed POINT_HISTORY_LIST so the adapter
 * inflates the history row layout.
 */
package com.renrito.cupping.point.model

import com.renrito.cupping.network.response.ResPointHistoryPoint

class PointHistoryListItem : PointHistoryItem() {
    var rePointHistoryList: ResPointHistoryPoint? = null

    init {
        super.type = PointHistoryItem.POINT_HISTORY_LIST
    }
}
