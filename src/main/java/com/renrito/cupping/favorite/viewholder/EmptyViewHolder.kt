/*
 * Holds the empty-state row, which is shown as inflated. bindView does nothing because the row
 * carries no data.
 */
package com.renrito.cupping.favorite.viewholder

import android.content.Context
import android.view.View
import com.bumptech.glide.RequestManager
import com.renrito.cupping.favorite.model.ListItem
import com.renrito.cupping.favorite.presenter.FavoritePresenter

class EmptyViewHolder(
	context: Context,
	containerView: View,
	presenter: FavoritePresenter,
	requestManager: RequestManager
) : FavoriteViewHolder(context, containerView, presenter, requestManager) {

	override fun bindView(data: ListItem) {
	}
}
