/*
 * Renders one filter header chip and keeps its selection state in the adapter's selectedItem map,
 * keyed by adapter position. bindView must run first, because it stores the adapter and the
 * header's value list that the click handler reads later. A click either clears this position, or
 * clears the positions recorded so far and selects this one. It then redraws the affected rows and
 * reports the new state and the value list to DeliveryFilterPresenter.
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
import com.renrito.cupping.delivery.filter.model.FilterItem
import com.renrito.cupping.delivery.filter.model.TypeFilter
import com.renrito.cupping.delivery.list.DeliveryFilterPresenter
import com.renrito.cupping.extension.onClick
import com.renrito.cupping.network.response.ResDeliveryFilterValueItem
import com.renrito.cupping.screen.delivery.category.activity.DeliveryCategoryActivity

/**
 * filter view holder
 * */
class DeliveryFilterHeaderHolder(context: Context, containerView: View, presenter: DeliveryFilterPresenter) :
    BaseFilterViewHolder(context, containerView, presenter) {

    /**
     * Set only by bindView. Until then both click branches compare against null, so a click does
     * nothing.
     */
    private var adapter: FilterAdapter? = null
    private var items: ArrayList<ResDeliveryFilterValueItem>? = null

    init {
        containerView.onClick(100L) {
            if (adapter?.selectedItem?.get(adapterPosition, false) == true) {
                // 선택되어 있으면 선택을 취소하고 필터 상태를 해제한다.
                adapter?.selectedItem?.delete(adapterPosition)
                adapter?.notifyItemChanged(adapterPosition)
                // Reports deactivation using the type of a newly built TypeFilter rather than the
                // bound item, together with the value list cached in items.
                presenter.changeFilterState(false, TypeFilter().type, items, adapterPosition)
            } else if (adapter?.selectedItem?.get(adapterPosition, false) == false) {
                // 기존에 선택되어있는 필터를 해제하고, 새로 클릭한 필터를 선택하도록 처리한다.
                if ((adapter?.selectedItem?.size() ?: 0) > 0) {
                    (0 until (adapter?.selectedItem?.size() ?: 0)).forEach { index ->
                        if (adapter?.selectedItem?.keyAt(index) != -1) {
                            // Reads the stored key for this index. -1 is used only when the
                            // adapter has become null.
                            val position = adapter?.selectedItem?.keyAt(index) ?: -1
                            adapter?.selectedItem?.delete(position)
                            adapter?.notifyItemChanged(position)
                        }
                    }
                }
                // This row is marked after the earlier entries are removed, so the redraw shows
                // the new selection before the presenter is told the filter is active.
                adapter?.selectedItem?.put(adapterPosition, true)
                adapter?.notifyItemChanged(adapterPosition)
                presenter.changeFilterState(true, TypeFilter().type, items, adapterPosition)
            }
        }
    }

    /**
     * 필터 데이터를 뷰에 바인딩한다.
     * */
    override fun bindView(data: FilterItem, adapter: FilterAdapter) {
        this.adapter = adapter
        // Copies the adapter map into isSelected, so the selector drawables and the colour and
        // arrow choices below follow the click state.
        containerView.isSelected = adapter.selectedItem.get(adapterPosition, false)

        // Unchecked cast: binding any other FilterItem subtype throws ClassCastException.
        val item = data as TypeFilter

        containerView.findViewById<TextView>(CuppingViewIds.tvTitle)?.text = if (item.isActive) {
            // An active header shows the selectTitle of the value at the shared
            // DeliveryCategoryActivity.typeIndex. An index outside values throws, while a null
            // filter or values list gives a null title.
            item.filter?.values?.get(DeliveryCategoryActivity.typeIndex)?.selectTitle
        } else item.filter?.title

        // The highlight font and the enabled arrow apply only when the header is active and not
        // selected. A selected or inactive header uses the plain colour and the default arrow.
        containerView.findViewById<TextView>(CuppingViewIds.tvTitle)?.setTextColor(
            ContextCompat.getColor(
                context,
                if (item.isActive && !containerView.isSelected) R.color.selector_delivery_filter_font
                else R.color.color_333333
            )
        )

        containerView.findViewById<ImageView>(CuppingViewIds.ivArrow)?.setImageResource(
            if (item.isActive && !containerView.isSelected) R.drawable.icon_list_filter_arrow_enabled_w
            else R.drawable.icon_list_filter_arrow_default
        )

        containerView.setBackgroundResource(
            if (item.isActive) R.drawable.selector_delivery_filter_active_background
            else R.drawable.selector_delivery_filter_base_background
        )

        // Cached last so that the click handler can pass this header's values to the presenter.
        items = item.filter?.values
    }
}
