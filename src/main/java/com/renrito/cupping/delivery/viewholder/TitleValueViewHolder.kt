/*
 * Fills a title and value row from an InfoRow; a null item or null field clears that text.
 */
package com.renrito.cupping.delivery.viewholder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renrito.cupping.CuppingViewIds
import com.renrito.cupping.core.delivery.model.detail.InfoRow
import kotlinx.android.extensions.LayoutContainer

class TitleValueViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer {
    fun bindView(item: InfoRow?) {
        containerView?.findViewById<TextView>(CuppingViewIds.tvTitle)?.let {
            // The pattern is the literal three characters of two backslashes and n, and each
            // occurrence becomes a real line break in both title and value.
            it.text = item?.title?.replace("\\\\n", "\n")
        }
        containerView?.findViewById<TextView>(CuppingViewIds.tvValue)?.let {
            it.text = item?.value?.replace("\\\\n", "\n")
        }
    }
}
