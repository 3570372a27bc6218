/*
 * Fills a title and value row from an InfoRow, splitting the value into lines at each ^.
 */
package com.renrito.cupping.delivery.viewholder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renrito.cupping.CuppingViewIds
import com.renrito.cupping.core.delivery.model.detail.InfoRow
import kotlinx.android.extensions.LayoutContainer

class InfoRowViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer {

    fun bindView(item: InfoRow?) {
        // A null item sets both texts to null rather than keeping the previous ones.
        containerView?.findViewById<TextView>(CuppingViewIds.tvTitle)?.let {
            it.text = item?.title
        }
        containerView?.findViewById<TextView>(CuppingViewIds.tvValue)?.let {
            it.text = item?.value?.replace("^","\n")
        }
    }
}
