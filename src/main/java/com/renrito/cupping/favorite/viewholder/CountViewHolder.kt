/*
 * Shows the total row. The bound CountItem's count is filled into a string resource, and the
 * result is rendered as compact HTML in the count text view.
 */
package com.renrito.cupping.favorite.viewholder

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.core.text.HtmlCompat
import com.bumptech.glide.RequestManager
import com.renrito.cupping.CuppingViewIds
import com.renrito.cupping.R
import com.renrito.cupping.favorite.model.CountItem
import com.renrito.cupping.favorite.model.ListItem
import com.renrito.cupping.favorite.presenter.FavoritePresenter

class CountViewHolder(
	context: Context,
	containerView: View,
	presenter: FavoritePresenter,
	requestManager: RequestManager
) : FavoriteViewHolder(context, containerView, presenter, requestManager) {

	override fun bindView(data: ListItem) {
		// The cast throws if a row of another class reaches this holder; the adapter creates it
		// only for the COUNT type.
		val item = data as CountItem

		containerView.findViewById<TextView>(CuppingViewIds.tvFavoriteDealsCount)?.run {
			this.text = HtmlCompat.fromHtml(this@CountViewHolder.context.getString(R.string.favorite_deals_count, item.count), HtmlCompat.FROM_HTML_MODE_COMPACT)
		}

	}
}
