/*
 * Renders the sort filter chip and handles taps on it with the same selection logic as the
 * minimum-order chip, but reports SortFilter's type. The adapter and value list come only from
 * bindView, so a tap before the first bind hits the empty else branch. A tap on a marked chip
 * clears its mark. A tap on an unmarked chip first deletes and redraws each key read from the
 * adapter's selection map, then marks this position. Each change ends with a call to
 * presenter.changeFilterState.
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
import com.renrito.cupping.delivery.filter.model.SortFilter
import com.renrito.cupping.delivery.list.DeliveryFilterPresenter
import com.renrito.cupping.extension.onClick
import com.renrito.cupping.network.response.ResDeliveryFilterValueItem
import com.renrito.cupping.screen.delivery.category.activity.DeliveryCategoryActivity

internal class SortFilterViewHolder (
    context: Context,
    containerView: View,
    presenter: DeliveryFilterPresenter
) : BaseFilterViewHolder(context, containerView, presenter) {

    private var mList: ArrayList<ResDeliveryFilterValueItem>? = null
    /**
     * Set in bindView, so the click handler can reach the shared selection map and notify rows.
     */
    private var mAdapter: FilterAdapter? = null

    init {
        containerView.onClick(100L) {
            // The lookup yields true or false whenever the adapter exists, and null only sends the
            // tap to the no-op branch.
            when (mAdapter?.selectedItem?.get(adapterPosition, false)) {
                true -> {
                    mAdapter?.selectedItem?.delete(adapterPosition)
                    mAdapter?.notifyItemChanged(adapterPosition)
                    // The first argument is the new selected state, false here, and the position
                    // comes from adapterPosition at the moment of the tap.
                    presenter.changeFilterState(
                        false,
                        SortFilter().type,
                        mList,
                        adapterPosition
                    )
                }
                false -> {
                    // Clear the other selected filters before selecting this one
                    if ((mAdapter?.selectedItem?.size() ?: 0) > 0) {
                        for (i in 0 until (mAdapter?.selectedItem?.size() ?: 0)) {
                            val key = when {
                                // A missing adapter or map yields -1, which the check below uses
                                // to skip that index.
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
                    // Selection is stored before the presenter is told, so the adapter already
                    // shows this row as marked.
                    presenter.changeFilterState(
                        true,
                        SortFilter().type,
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
        // The selection map is the source for isSelected, and an absent position reads as false.
        containerView.isSelected = adapter.selectedItem.get(adapterPosition, false)

        // The cast fails for any FilterItem that is not a SortFilter.
        val sortFilter = data as SortFilter
        // An active sort chip shows the selectTitle of values[DeliveryCategoryActivity.sortIndex],
        // and an inactive one shows the filter title.
        containerView.findViewById<TextView>(R.id.tvTitle)?.text = if (sortFilter.isActive) {
            sortFilter.filter
                ?.values
                ?.get(DeliveryCategoryActivity.sortIndex)
                ?.selectTitle
        } else {
            sortFilter.filter?.title
        }

        // For example, when active is true and selected is false, the colour is
        // selector_delivery_filter_font, and every other combination gives color_333333.
        containerView.findViewById<TextView>(R.id.tvTitle)?.setTextColor(
            ContextCompat.getColor(
                context, if (sortFilter.isActive
                    && !containerView.isSelected
                ) R.color.selector_delivery_filter_font
                else R.color.color_333333
            )
        )

        // The arrow follows the same rule as the text colour, so only an active, unselected chip
        // gets the enabled arrow.
        containerView.findViewById<ImageView>(R.id.ivArrow)?.setImageResource(
            if (sortFilter.isActive
                && !containerView.isSelected
            ) R.drawable.icon_list_filter_arrow_enabled_w
            else R.drawable.icon_list_filter_arrow_default
        )

        // Only isActive chooses the background, and the selection plays no part.
        containerView.setBackgroundResource(
            if (sortFilter.isActive
            ) R.drawable.selector_delivery_filter_active_background
            else R.drawable.selector_delivery_filter_base_background
        )

        mList = sortFilter.filter?.values
    }
}
