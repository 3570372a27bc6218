/*
 * Placeholder row whose bindView ignores its item, so the row shows its inflated layout unchanged.
 */
package com.renrito.cupping.point.history.view

import android.content.Context
import android.view.View
import com.renrito.cupping.point.model.PointHistoryItem

/**
 * ViewHolder Empty item (point history)
 *
 */
class EmptyViewHolder(context: Context, containerView: View) : BaseViewHolder(context, containerView) {

    override fun bindView(data: PointHistoryItem) {
        // Nothing
    }
}
