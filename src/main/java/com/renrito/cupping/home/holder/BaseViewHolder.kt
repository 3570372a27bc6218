/*
 * Common base for the home screen's section holders. Each subclass receives a GateItem in bindView
 * and casts it to the concrete item type its layout expects.
 */
package com.renrito.cupping.home.holder

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.renrito.cupping.gate.item.GateItem
import com.renrito.cupping.home.HomePresenter
import kotlinx.android.extensions.LayoutContainer

abstract class BaseViewHolder(var context: Context, override val containerView: View, var presenter: HomePresenter) : RecyclerView.ViewHolder(containerView), LayoutContainer {
    abstract fun bindView(data: GateItem)
}
