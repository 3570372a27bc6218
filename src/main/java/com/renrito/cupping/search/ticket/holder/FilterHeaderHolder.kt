/*
 * Binds the filter header row: taps on tvFilter go to presenter.onFilter, and tvResultCount shows
 * the total as a plain decimal number, so 42 becomes "42".
 */
package com.renrito.cupping.search.ticket.holder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renrito.cupping.CuppingViewIds
import com.renrito.cupping.extension.onClick
import com.renrito.cupping.tagsearch.TagSearchContract
import kotlinx.android.extensions.LayoutContainer

class FilterHeaderHolder(override val containerView: View, private val presenter: TagSearchContract) :
    RecyclerView.ViewHolder(containerView), LayoutContainer {

    fun bindView(totalCount: Int) {
        containerView.findViewById<TextView>(CuppingViewIds.tvFilter)?.onClick {
            presenter.onFilter()
        }
        // A missing view is skipped through the safe call rather than failing the bind.
        containerView.findViewById<TextView>(CuppingViewIds.tvResultCount)?.text =
            totalCount.toString()
    }
}
