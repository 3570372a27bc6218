/*
 * Binds one tag row: tvTag displays the tag, and a tap on it passes that same string to
 * presenter.clickTag.
 */
package com.renrito.cupping.search.ticket.holder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renrito.cupping.CuppingViewIds
import com.renrito.cupping.extension.onClick
import com.renrito.cupping.tagsearch.TagSearchContract
import kotlinx.android.extensions.LayoutContainer

class TagHolder(override val containerView: View, private val presenter: TagSearchContract) :
    RecyclerView.ViewHolder(containerView), LayoutContainer {

    fun bindView(tag: String) {
        containerView.findViewById<TextView>(CuppingViewIds.tvTag)?.apply {
            text = tag
        }
        // The lambda captures this bind's tag, so rebinding is what keeps the click matched to the
        // text shown.
        containerView.findViewById<TextView>(CuppingViewIds.tvTag)?.onClick {
            presenter.clickTag(tag)
        }
    }
}
