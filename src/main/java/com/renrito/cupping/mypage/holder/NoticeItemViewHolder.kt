/*
 * Shows one notice row with an optional tag and a title, and opens the row's link through
 * DeepLinks when the row is tapped. bindView stores the item, and the single click listener
 * registered in init reads it later.
 */
package com.renrito.cupping.mypage.holder

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renrito.cupping.CuppingViewIds
import com.renrito.cupping.extension.onClick
import com.renrito.cupping.network.response.ResNoticeItem
import com.renrito.cupping.util.DeepLinks
import kotlinx.android.extensions.LayoutContainer

class NoticeItemViewHolder(var context: Context, override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer {
    /**
     * Stays null until the first non-null bind, so a tap before then does nothing.
     */
    private var item: ResNoticeItem? = null

    init {
        containerView.onClick {
            item?.let {
                DeepLinks.setDeepLink(context, it.link)
            }
        }
    }

    fun bindView(item: ResNoticeItem?) {
        // A null item leaves both the stored item and the views from any earlier bind unchanged.
        item?.let {
            this.item = it
            it.header?.let {
                // The tag view is only ever made VISIBLE here, and only for a non-empty header.
                if (it.isNullOrEmpty().not()) {
                    containerView.findViewById<TextView>(CuppingViewIds.tvMyPageNoticeItemTag)?.text = it
                    containerView.findViewById<TextView>(CuppingViewIds.tvMyPageNoticeItemTag)?.visibility = View.VISIBLE
                }
            }

            it.title?.let {
                if (it.isNullOrEmpty().not()) {
                    containerView.findViewById<TextView>(CuppingViewIds.tvMyPageNoticeItemContent)?.text = it
                }
            }
        }
    }
}
