/*
 * Holds filter rows that have nothing to bind: bindView ignores its data and adapter, so the row
 * keeps what its inflated layout already shows.
 */
package com.renrito.cupping.delivery.filter.holder

import android.content.Context
import android.view.View

import com.renrito.cupping.delivery.filter.adapter.FilterAdapter
import com.renrito.cupping.delivery.filter.model.FilterItem
import com.renrito.cupping.delivery.list.DeliveryFilterPresenter

class EmptyFilterViewHolder(context: Context, containerView: View, presenter: DeliveryFilterPresenter) : BaseFilterViewHolder(context, containerView, presenter) {
    override fun bindView(data: FilterItem, adapter: FilterAdapter) {
    }

}
