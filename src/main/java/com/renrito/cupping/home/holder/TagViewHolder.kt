/*
 * Binds one notice row holding a tag and a title. Unlike the home holders, it extends
 * RecyclerView.ViewHolder directly and has its own bindView, which takes a nullable ResNoticeItem.
 * A null item leaves the row's views unchanged.
 */
package com.renrito.cupping.home.holder

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renrito.cupping.CuppingViewIds
import com.renrito.cupping.R
import com.renrito.cupping.extension.onClick
import com.renrito.cupping.network.response.ResNoticeItem
import com.renrito.cupping.home.HomePresenter
import com.renrito.cupping.util.DeepLinks
import kotlinx.android.extensions.LayoutContainer

class TagViewHolder(var context: Context, override val containerView: View, var presenter: HomePresenter) : RecyclerView.ViewHolder(containerView), LayoutContainer{
    fun bindView(item: ResNoticeItem?) {
        // A null or empty header clears the tag background so that no empty bordered tag is drawn;
        // otherwise the red bordered background is applied before the text is set.
        item?.let { header ->
            if (header.header.isNullOrEmpty()) {
                containerView.findViewById<TextView>(CuppingViewIds.tvTag).background = null
            } else {
                containerView.findViewById<TextView>(CuppingViewIds.tvTag).setBackgroundResource(R.drawable.round_4_red_border_background)
            }
            containerView.findViewById<TextView>(CuppingViewIds.tvTag)?.text = header.header
            containerView.findViewById<TextView>(CuppingViewIds.tvTitle)?.text = header.title
            // Tapping anywhere on the row opens the item's link through DeepLinks.
            containerView.onClick() {
               DeepLinks.setDeepLink(context, header.link)
            }
        }
    }
}
