/*
 * Binds a collapsible category header in the menu list. It shows the category name and picks an
 * open or closed arrow from the fold flag. A click asks the shared MenuAdapter to collapse or
 * expand the category, and the adapter makes the list changes.
 */
package com.renrito.cupping.franchise.menu.holder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renrito.cupping.CuppingViewIds
import com.renrito.cupping.R
import com.renrito.cupping.core.delivery.model.detail.MenuListItem
import com.renrito.cupping.extension.onClick
import com.renrito.cupping.franchise.menu.adapter.MenuAdapter
import kotlinx.android.extensions.LayoutContainer

class MenuCategoryViewHolder(override val containerView: View, private val adapter: MenuAdapter) :
    RecyclerView.ViewHolder(containerView), LayoutContainer {

    fun bindView(item: MenuListItem?) {
        item?.let {
            // The branch is chosen at click time, not at bind time, so it follows
            // invisibleChildren after any earlier toggles.
            containerView.onClick {
                // Nothing hidden yet means the category is open, so a click folds it
                if (it.invisibleChildren.isNullOrEmpty()) {
                    adapter.collapseMenuCategory(item)
                } else {
                    adapter.expandMenuCategory(item)
                }
            }
            it.categoryData?.let { data ->
                containerView.findViewById<TextView>(CuppingViewIds.tvCategoryName)?.text = data.categoryName
                // A categoryFold of exactly 1 shows the open arrow, and any other value shows the
                // closed one.
                if (data.categoryFold == 1) {
                    containerView.findViewById<ImageView>(CuppingViewIds.ivArrow)?.setImageResource(R.drawable.btn_franchise_menu_arrow_open)
                } else {
                    containerView.findViewById<ImageView>(CuppingViewIds.ivArrow)?.setImageResource(R.drawable.btn_franchise_menu_arrow_close)
                }
            }
        }
    }
}
