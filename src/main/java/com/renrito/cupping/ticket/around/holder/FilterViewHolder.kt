/*
 * Binds the filter row of the list: bindView only attaches a tap handler to the filter text, and
 * that handler asks the shared ListPresenter to open the filters. The text view is looked up by id
 * on each read.
 */
package com.renrito.cupping.ticket.around.holder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renrito.cupping.CuppingViewIds
import com.renrito.cupping.extension.onClick
import com.renrito.cupping.home.presenter.ListPresenter
import kotlinx.android.extensions.LayoutContainer

class FilterViewHolder(override val containerView: View, private val presenter: ListPresenter) : RecyclerView.ViewHolder(containerView), LayoutContainer {

    // Views of the item layout, looked up in the container view
    private val tvFilter: TextView?
        get() = containerView.findViewById(CuppingViewIds.tvFilter)

    fun bindView() {

        tvFilter?.onClick {
            presenter.onFilter()
        }
    }
}
