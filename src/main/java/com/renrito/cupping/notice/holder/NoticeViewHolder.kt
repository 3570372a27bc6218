/*
 * Shows one notice row and opens its URL through the presenter when the row is tapped. The click
 * listener is set once, when the holder is created, and reads whichever item was bound most
 * recently. Because of this, a recycled holder always opens the URL of the row it currently shows.
 */
package com.renrito.cupping.notice.holder

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renrito.cupping.CuppingViewIds
import com.renrito.cupping.extension.onClick
import com.renrito.cupping.network.response.ResNoticeListItem
import com.renrito.cupping.notice.presenter.NoticePresenter
import kotlinx.android.extensions.LayoutContainer

class NoticeViewHolder(var context: Context, override val containerView: View, var presenter: NoticePresenter) : RecyclerView.ViewHolder(containerView),
    LayoutContainer {
    private var item: ResNoticeListItem? = null

    init {
        containerView.onClick {
            item?.let {
                presenter.gotoWebView(it.url)
            }
        }
    }

    fun bindView(item: ResNoticeListItem?) {
        // A null item is ignored, so the previous item and its texts stay in place.
        if (item != null) {
            this.item = item

            // The safe call skips this step if the layout has no such view, and a text that is
            // null or empty hides its view.
            containerView.findViewById<TextView>(CuppingViewIds.tv_tag)?.apply {
                text = item.tag
                visibility = if (item.tag.isNullOrEmpty()) View.GONE else View.VISIBLE
            }

            containerView.findViewById<TextView>(CuppingViewIds.tv_createdText)?.apply {
                text = item.createdText
                visibility = if (item.createdText.isNullOrEmpty()) View.GONE else View.VISIBLE
            }

            containerView.findViewById<TextView>(CuppingViewIds.tv_subject)?.apply {
                text = item.subject
                visibility = if (item.subject.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
        }
    }
}
