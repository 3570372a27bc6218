/*
 * Draws one minimum-order filter chip and turns taps on it into selection changes. bindView has to
 * run before taps do anything, because it stores the adapter and the value list that the click
 * handler set up in init reads. A tap on a selected chip removes its entry from the adapter's
 * selection map. Otherwise the handler first deletes and redraws each key it reads from the map,
 * then marks this position. In both cases it reports the new state to the presenter.
 */
package com.renrito.cupping.delivery.filter.holder

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.renrito.cupping.R
import com.renrito.cupping.delivery.filter.adapter.FilterAdapter
import com.renrito.cupping.delivery.filter.model.FilterItem
import com.renrito.cupping.delivery.filter.model.MinOrderFilter
import com.renrito.cupping.delivery.list.DeliveryFilterPresenter
import com.renrito.cupping.extension.onClick
import com.renrito.cupping.network.response.ResDeliveryFilterValueItem
import com.renrito.cupping.screen.delivery.category.activity.DeliveryCategoryActivity

internal class MinOrderFilterViewHolder(
    context : Context,
    containerView: View,
    presenter: DeliveryFilterPresenter
) : BaseFilterViewHolder(context, containerView, presenter) {

    private var mList: ArrayList<ResDeliveryFilterValueItem>? = null
    /**
     * Stays null until the first bindView, and while it is null, taps do nothing.
     */
    private var mAdapter: FilterAdapter? = null

    init {
        containerView.onClick(100L) {
            // The lookup defaults to false for positions missing from the map, so null comes only
            // from a missing adapter or map and falls into the empty else branch.
            when (mAdapter?.selectedItem?.get(adapterPosition, false)) {
                true -> {
                    mAdapter?.selectedItem?.delete(adapterPosition)
                    mAdapter?.notifyItemChanged(adapterPosition)
                    // MinOrderFilter() is built only to read its type, and adapterPosition is read
                    // at tap time, not when init ran.
                    presenter.changeFilterState(
                        false,
                        MinOrderFilter().type,
                        mList,
                        adapterPosition
                    )
                }
                false -> {
                    // Clear the other selected filters before selecting this one
                    if ((mAdapter?.selectedItem?.size() ?: 0) > 0) {
                        for (i in 0 until (mAdapter?.selectedItem?.size() ?: 0)) {
                            val key = when {
                                // -1 means there is nothing to delete, so the body below is
                                // skipped for that index.
                                mAdapter == null || mAdapter?.selectedItem == null -> -1
                                else -> mAdapter?.selectedItem?.keyAt(i) ?: -1
                            }

                            if (key != -1) {
                                mAdapter?.selectedItem?.delete(key)
                                mAdapter?.notifyItemChanged(key)
                            }
                        }
                    }

                    mAdapter?.selectedItem?.put(adapterPosition, true)
                    mAdapter?.notifyItemChanged(adapterPosition)
                    // Runs after the map is updated and the row redrawn, and passes the value list
                    // saved by the last bindView.
                    presenter.changeFilterState(
                        true,
                        MinOrderFilter().type,
                        mList,
                        adapterPosition
                    )
                }
                else -> {}
            }
        }
    }

    override fun bindView(
        data: FilterItem,
        adapter: FilterAdapter
    ) {
        mAdapter = adapter
        // A position missing from the selection map counts as unselected, and this flag also picks
        // the text colour and arrow below.
        containerView.isSelected = adapter.selectedItem.get(adapterPosition, false)

        // The adapter must give this holder a MinOrderFilter, because any other FilterItem makes
        // the cast throw.
        val minOrderFilter = data as MinOrderFilter
        // When the filter is active, the title is the selectTitle of the value at
        // DeliveryCategoryActivity.minOrderIndex, and a null filter or values list leaves the text
        // null.
        containerView.findViewById<TextView>(R.id.tvTitle)?.text = if (minOrderFilter.isActive) {
            minOrderFilter.filter
                ?.values
                ?.get(DeliveryCategoryActivity.minOrderIndex)
                ?.selectTitle
        } else {
            minOrderFilter.filter?.title
        }

        // The highlighted colour needs the filter active and the chip unselected, so an active,
        // selected chip gets color_333333, the same as an inactive one.
        containerView.findViewById<TextView>(R.id.tvTitle)?.setTextColor(
            ContextCompat.getColor(
                context, if (minOrderFilter.isActive
                    && !containerView.isSelected
                ) R.color.selector_delivery_filter_font
                else R.color.color_333333
            )
        )

        containerView.findViewById<ImageView>(R.id.ivArrow)?.setImageResource(
            if (minOrderFilter.isActive
                && !containerView.isSelected
            ) R.drawable.icon_list_filter_arrow_enabled_w
            else R.drawable.icon_list_filter_arrow_default
        )

        // The background depends on isActive alone and ignores the selection.
        containerView.setBackgroundResource(
            if (minOrderFilter.isActive
            ) R.drawable.selector_delivery_filter_active_background
            else R.drawable.selector_delivery_filter_base_background
        )

        mList = minOrderFilter.filter?.values
    }
}
