/*
 * Base for every favorites row holder. It keeps the context, presenter and Glide RequestManager
 * passed in by the adapter, and exposes containerView through LayoutContainer so subclasses can
 * find views on it in bindView.
 */
package com.renrito.cupping.favorite.viewholder

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.renrito.cupping.favorite.model.ListItem
import com.renrito.cupping.favorite.presenter.FavoritePresenter
import kotlinx.android.extensions.LayoutContainer

abstract class FavoriteViewHolder(
	var context: Context,
	override val containerView: View,
	var presenter: FavoritePresenter,
	var requestManager: RequestManager
) : RecyclerView.ViewHolder(containerView), LayoutContainer {

	abstract fun bindView(data: ListItem)
}
