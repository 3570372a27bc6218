/*
 * A chip with no data of its own, where any tap asks the presenter to reset the filters.
 */
package com.renrito.cupping.delivery.filter.holder

import android.content.Context
import android.view.View
import com.renrito.cupping.delivery.filter.adapter.FilterAdapter
import com.renrito.cupping.delivery.filter.model.FilterItem
import com.renrito.cupping.delivery.list.DeliveryFilterPresenter
import com.renrito.cupping.extension.onClick

internal class ResetFilterViewHolder(
    context: Context,
    containerView: View,
    presenter: DeliveryFilterPresenter
) : BaseFilterViewHolder(context, containerView, presenter) {

    init {
        containerView.onClick {
            presenter.resetFilter()
        }
    }

    /**
     * Nothing is bound, so the view keeps whatever its layout gives it.
     */
    override fun bindView(
        data: FilterItem,
        adapter: FilterAdapter
    ) {
        // Nothing to do
    }
}
