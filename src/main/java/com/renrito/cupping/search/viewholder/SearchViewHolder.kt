/*
 * Shared base for search-list rows, keeping the context, inflated view and presenter that
 * subclasses use when binding.
 */
package com.renrito.cupping.search.viewholder

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.renrito.cupping.search.guide.SearchGuide
import com.renrito.cupping.search.presenter.SearchPresenter
import kotlinx.android.extensions.LayoutContainer

abstract class SearchViewHolder(
    var context: Context,
    override val containerView: View,
    var presenter: SearchPresenter
) : RecyclerView.ViewHolder(containerView), LayoutContainer {

    /**
     * Each subclass casts data to its own guide type.
     */
    abstract fun bindView(data: SearchGuide)
}
