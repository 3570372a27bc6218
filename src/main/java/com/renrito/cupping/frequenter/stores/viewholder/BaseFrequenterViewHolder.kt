/*
 * Common base for the frequenter store list's view holders: each subclass gets the context, row
 * view, presenter and Glide RequestManager, and fills its row in bindView.
 */
package com.renrito.cupping.frequenter.stores.viewholder

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.renrito.cupping.frequenter.model2.ListItem
import com.renrito.cupping.frequenter.presenter2.FrequenterPresenter
import kotlinx.android.extensions.LayoutContainer

abstract class BaseFrequenterViewHolder(
    var context: Context,
    override val containerView: View,
    var presenter: FrequenterPresenter,
    var requestManager: RequestManager
) : RecyclerView.ViewHolder(containerView), LayoutContainer {
    abstract fun bindView(data: ListItem)
}
