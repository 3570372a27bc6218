/*
 * Defines the common holder for filter rows: each subclass receives the context, its row view and
 * the presenter, and fills the row in bindView from a FilterItem and its adapter.
 */
package com.renrito.cupping.delivery.filter.holder

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.renrito.cupping.delivery.filter.adapter.FilterAdapter
import com.renrito.cupping.delivery.filter.model.FilterItem
import com.renrito.cupping.delivery.list.DeliveryFilterPresenter

import kotlinx.android.extensions.LayoutContainer

abstract class BaseFilterViewHolder(var context: Context, override val containerView: View, var presenter: DeliveryFilterPresenter) : RecyclerView.ViewHolder(containerView), LayoutContainer {

    abstract fun bindView(data: FilterItem, adapter: FilterAdapter)
}
