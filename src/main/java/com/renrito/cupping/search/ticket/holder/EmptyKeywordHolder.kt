/*
 * Binds the no-results row by handing its tvKeyword TextView to the presenter, which fills it in;
 * if the layout lacks that view, binding does nothing.
 */
package com.renrito.cupping.search.ticket.holder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renrito.cupping.CuppingViewIds
import com.renrito.cupping.tagsearch.TagSearchContract
import kotlinx.android.extensions.LayoutContainer

class EmptyKeywordHolder(override val containerView: View, private val presenter: TagSearchContract) :
    RecyclerView.ViewHolder(containerView), LayoutContainer {

    fun bindView() {
        containerView.findViewById<TextView?>(CuppingViewIds.tvKeyword)?.apply {
            presenter.emptyKeyword(this)
        }
    }
}
