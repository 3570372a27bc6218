/*
 * Binds a menu category header row and toggles the category's fold state on tap. bindView keeps
 * the item in data. The click listener set up in init reads it, flips categoryData.categoryFold,
 * asks the StoreDetailAdapter to collapse or expand the category, and swaps the arrow icon.
 * bindView later picks the icon from categoryFold, so both places must keep the same mapping: 1
 * means collapsed with the open icon, and 0 means expanded with the close icon.
 */
package com.renrito.cupping.delivery.viewholder

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renrito.cupping.CuppingViewIds
import com.renrito.cupping.R
import com.renrito.cupping.core.delivery.model.detail.MenuListItem
import com.renrito.cupping.delivery.adapter2.StoreDetailAdapter
import com.renrito.cupping.extension.onClick
import kotlinx.android.extensions.LayoutContainer

class CategoryHeaderViewHolder(var context: Context, override val containerView: View, var adapter: StoreDetailAdapter) : RecyclerView.ViewHolder(containerView), LayoutContainer {

    private var data: MenuListItem? = null

    init {
        containerView?.findViewById<View>(CuppingViewIds.divider)?.visibility = if(adapterPosition == 0) View.VISIBLE else View.GONE
        containerView!!.onClick {
            val category = data
            if (null != category) {
                // A null or empty invisibleChildren list is taken to mean the category's items are
                // showing, so the tap collapses it; otherwise the hidden items are restored.
                if (category.invisibleChildren == null || category.invisibleChildren!!.isEmpty()) {
                    category.categoryData?.categoryFold = 1
                    adapter.collapseMenuCategory(category)
                    containerView.findViewById<ImageView>(CuppingViewIds.ivArrow)?.setImageResource(R.drawable.btn_detail_menu_open)
                } else {
                    category.categoryData?.categoryFold = 0
                    adapter.expandMenuCategory(category)
                    containerView.findViewById<ImageView>(CuppingViewIds.ivArrow)?.setImageResource(R.drawable.btn_detail_menu_close)
                }
            }
        }
    }

    fun bindView(item: MenuListItem?) {
        if (item == null) return
        data = item
        // Only the header at adapter position 0 shows its divider.
        containerView.findViewById<View>(CuppingViewIds.divider)?.visibility = if(adapterPosition == 0) View.VISIBLE else View.GONE
        item.categoryData?.let {
            containerView.findViewById<TextView>(CuppingViewIds.tvTitle)?.let {
                it.text = item.categoryData?.categoryName
            }
            containerView.findViewById<TextView>(CuppingViewIds.tvTitle)?.let {
                // The title and description are hidden when null or empty, so they take no space.
                it.visibility =
                        if (item.categoryData?.categoryName.isNullOrEmpty()) View.GONE else View.VISIBLE
            }

            containerView.findViewById<TextView>(CuppingViewIds.tvDescription)?.let {
                it.text = item.categoryData?.description
            }
            containerView.findViewById<TextView>(CuppingViewIds.tvDescription)?.let {
                it.visibility =
                        if (item.categoryData?.description.isNullOrEmpty()) View.GONE else View.VISIBLE
            }

            containerView.findViewById<ImageView>(CuppingViewIds.ivArrow)?.let {
                // For example, categoryFold 1 gives btn_detail_menu_open, while 0 or null gives
                // btn_detail_menu_close.
                val iconRes = if (item.categoryData?.categoryFold == 1) {
                    R.drawable.btn_detail_menu_open
                } else {
                    R.drawable.btn_detail_menu_close
                }
                it.setImageResource(iconRes)
            }
        }
    }
}
