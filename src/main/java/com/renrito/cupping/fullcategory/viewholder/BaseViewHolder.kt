/*
 * The common base for full-category rows. It holds the context, presenter and image loader handed
 * over by the adapter, and exposes the row view as a LayoutContainer. Subclasses implement
 * bindView to draw one ListItem.
 */
package com.renrito.cupping.fullcategory.viewholder

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.renrito.cupping.event.full.FullEventPresenter
import com.renrito.cupping.fullcategory.item.ListItem
import kotlinx.android.extensions.LayoutContainer

abstract class BaseViewHolder(var context: Context, override val containerView: View, var presenter: FullEventPresenter, var requestManager: RequestManager) : RecyclerView.ViewHolder(containerView), LayoutContainer {

    abstract fun bindView(data: ListItem)

}
