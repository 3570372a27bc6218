/*
 * Fills a store info row with a title and a value; a null item leaves the views as they were.
 */
package com.renrito.cupping.delivery.viewholder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renrito.cupping.CuppingViewIds
import com.renrito.cupping.core.delivery.model.StoreInfo
import kotlinx.android.extensions.LayoutContainer

class TitleDescriptionViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer {

    fun bindView(item: StoreInfo.StoreInfoRow?) {
        item?.let {
            containerView?.findViewById<TextView>(CuppingViewIds.tvTitle)?.let {
                it.text = item.title
            }
            containerView?.findViewById<TextView>(CuppingViewIds.tvValue)?.let {
                // Each ^ in the value becomes a line break, so "10:00^22:00" shows on two lines.
                it.text = item.value.replace("^", "\n")
            }
        }
    }
}
