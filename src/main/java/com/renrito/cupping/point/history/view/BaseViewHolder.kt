/*
 * Common base for point-history rows: it keeps a Context and the row's root view, exposed as
 * LayoutContainer's containerView, and requires subclasses to fill the row from one
 * PointHistoryItem.
 */
package com.renrito.cupping.point.history.view

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.renrito.cupping.point.model.PointHistoryItem
import kotlinx.android.extensions.LayoutContainer

/**
 * ViewHolder (point history)
 *
 */
abstract class BaseViewHolder(
    var context: Context,
    override val containerView: View
) : RecyclerView.ViewHolder(containerView), LayoutContainer {

    abstract fun bindView(data: PointHistoryItem)
}
