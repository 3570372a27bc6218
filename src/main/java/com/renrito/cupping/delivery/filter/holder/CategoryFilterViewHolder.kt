/*
 * Shows a fee filter chip and makes it a single choice, with the selection kept in the adapter's
 * selectedItem map, keyed by adapter position. bindView stores the adapter and the filter's
 * values. It then styles the title, arrow and background from isActive and from whether this
 * position is selected. A click either deselects this position, or clears every other position and
 * selects this one. It then redraws the changed rows and sends the new state, the filter type, the
 * values and the position to the presenter. Clicks before the first bindView do nothing, because
 * mAdapter is still null and neither branch matches.
 */
package com.renrito.cupping.delivery.filter.holder

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.renrito.cupping.CuppingViewIds
import com.renrito.cupping.R
import com.renrito.cupping.delivery.filter.adapter.FilterAdapter
import com.renrito.cupping.delivery.filter.model.FeesFilter
import com.renrito.cupping.delivery.filter.model.FilterItem
import com.renrito.cupping.delivery.list.DeliveryFilterPresenter
import com.renrito.cupping.extension.onClick
import com.renrito.cupping.network.response.ResDeliveryFilterValueItem
import com.renrito.cupping.screen.delivery.category.activity.DeliveryCategoryActivity

class CategoryFilterViewHolder(context: Context, containerView: View, presenter: DeliveryFilterPresenter) : BaseFilterViewHolder(context, containerView, presenter) {

    /**
     * Values of the last bound filter, kept so that a click can pass them to the presenter.
     */
    private var mList: ArrayList<ResDeliveryFilterValueItem>? = null
    private var mAdapter: FilterAdapter? = null

    init {
        containerView.onClick(100L) {
            // A position that was never put counts as unselected, because get falls back to false.
            if (mAdapter?.selectedItem?.get(adapterPosition, false) == true) {
                mAdapter?.selectedItem?.delete(adapterPosition)
                mAdapter?.notifyItemChanged(adapterPosition)

                // FeesFilter().type is read from a new instance only to get the type for the
                // presenter call.
                presenter.changeFilterState(false, FeesFilter().type, mList, adapterPosition)
            } else if (mAdapter?.selectedItem?.get(adapterPosition, false) == false) {

                // Clear any previously selected position before selecting this one
                if ((mAdapter?.selectedItem?.size() ?: 0) > 0) {
                    for (pos in 0 until (mAdapter?.selectedItem?.size() ?: 0)) {
                        if (mAdapter?.selectedItem?.keyAt(pos) != -1) {
                            val deleteValue = mAdapter?.selectedItem?.keyAt(pos) ?: -1
                            mAdapter?.selectedItem?.delete(deleteValue)

                            mAdapter?.notifyItemChanged(deleteValue)
                        }
                    }
                }

                // Only this position is now marked, so at most one chip shows as selected after a
                // click.
                mAdapter?.selectedItem?.put(adapterPosition, true)
                mAdapter?.notifyItemChanged(adapterPosition)

                presenter.changeFilterState(true, FeesFilter().type, mList, adapterPosition)
            }
        }
    }

    override fun bindView(data: FilterItem, adapter: FilterAdapter) {
        this.mAdapter = adapter
        // The selected flag drives the selector drawables and the color choices below.
        containerView.isSelected = adapter.selectedItem[adapterPosition, false]
        val feesFilter = data as FeesFilter
        // An active filter shows the chosen value's selectTitle, looked up at
        // DeliveryCategoryActivity.feesIndex; an inactive one shows the filter's own title.
        containerView.findViewById<TextView>(CuppingViewIds.tvTitle)?.text = if (feesFilter.isActive) {
            feesFilter.filter?.values?.get(DeliveryCategoryActivity.feesIndex)?.selectTitle
        } else {
            feesFilter.filter?.title
        }
        // The highlight color and the enabled arrow are used only when the chip is active and not
        // selected.
        containerView.findViewById<TextView>(CuppingViewIds.tvTitle)?.setTextColor(ContextCompat.getColor(context,
            if (feesFilter.isActive && !containerView.isSelected) R.color.selector_delivery_filter_font else R.color.color_333333))

        containerView.findViewById<ImageView>(CuppingViewIds.ivArrow)?.setImageResource(if (feesFilter.isActive && !containerView.isSelected) R.drawable.icon_list_filter_arrow_enabled_w else R.drawable.icon_list_filter_arrow_default)

        containerView.setBackgroundResource(if (feesFilter.isActive) R.drawable.selector_delivery_filter_active_background else R.drawable.selector_delivery_filter_base_background)
        mList = feesFilter.filter?.values
    }
}
