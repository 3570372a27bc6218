/*
 * Displays one favorite deal and handles its taps. Click listeners are attached once in init and
 * read the deal stored by the latest bindView, so a recycled holder acts on the row it now shows.
 * Tapping the row opens the deal's link through DeepLinks, and tapping the favorite icon passes
 * the deal to the presenter's requestDisLike.
 */
package com.renrito.cupping.favorite.viewholder

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.RequestManager
import com.renrito.cupping.CuppingViewIds
import com.renrito.cupping.R
import com.renrito.cupping.extension.onClick
import com.renrito.cupping.favorite.model.ListItem
import com.renrito.cupping.favorite.model.TicketDealItem
import com.renrito.cupping.favorite.presenter.FavoritePresenter
import com.renrito.cupping.network.response.ResTicketDeal
import com.renrito.cupping.util.DeepLinks

class DealViewHolder(
	context: Context,
	containerView: View,
	presenter: FavoritePresenter,
	requestManager: RequestManager
) : FavoriteViewHolder(context, containerView, presenter, requestManager) {

	/**
	 * Null until the first bind with a non-null deal; both click handlers do nothing while it is
	 * null.
	 */
	private var data: ResTicketDeal? = null

	init {
		containerView.onClick {
			data?.let {
				DeepLinks.setDeepLink(context, it.link)
			}
		}

		containerView.findViewById<ImageView>(CuppingViewIds.ivDealItemFavorite)?.onClick {
			data?.let {
				presenter.requestDisLike(it)
			}
		}

	}

	override fun bindView(data: ListItem) {
		val item = data as TicketDealItem
		// If resTicketDeal is null, the whole bind is skipped, so data and every view keep the
		// values of the row this holder showed before.
		item.resTicketDeal?.let { res ->
			this.data = res

			// Glide loads the deal image here, showing the empty-ticket drawable while loading and
			// on failure.
			containerView.findViewById<ImageView>(CuppingViewIds.ivDealItemProfile)?.run {
				requestManager
					.load(res.image)
					.centerCrop()
					.placeholder(R.drawable.img_empty_ticket)
					.error(R.drawable.img_empty_ticket)
					.into(this)
			}

			containerView.findViewById<TextView>(CuppingViewIds.tvDealItemUseCondition)?.run {
				text = res.conditionText
			}

			containerView.findViewById<TextView>(CuppingViewIds.tvDealItemUseCondition)?.run {
				visibility = if (res.conditionText.isNullOrEmpty()) {
					View.GONE
				} else {
					View.VISIBLE
				}
			}

			containerView.findViewById<TextView>(CuppingViewIds.tvDealItemName)?.run {
				text = res.name
			}

			containerView.findViewById<TextView>(CuppingViewIds.tvDealItemName)?.run {
				visibility = if (res.name.isNullOrEmpty()) {
					View.GONE
				} else {
					View.VISIBLE
				}
			}

			// The name container and divider are hidden only when both the condition and the name
			// are null or empty. For example, a name with no condition keeps the container
			// visible, with only the condition text gone.
			containerView.findViewById<ConstraintLayout>(CuppingViewIds.clDealItemNameContainer)?.run {
				visibility = if (res.conditionText.isNullOrEmpty() && res.name.isNullOrEmpty()) {
					View.GONE
				} else {
					View.VISIBLE

				}
			}

			containerView.findViewById<View>(CuppingViewIds.viewDealsItemNameDivider)?.run {
				visibility = if (res.conditionText.isNullOrEmpty() && res.name.isNullOrEmpty()) {
					View.GONE
				} else {
					View.VISIBLE
				}
			}

			containerView.findViewById<TextView>(CuppingViewIds.tvDealsItemPrice)?.run {
				text = res.priceText
			}

			containerView.findViewById<TextView>(CuppingViewIds.tvDealsItemPrice)?.run {
				visibility = if (res.priceText.isNullOrEmpty()) {
					View.GONE
				} else {
					View.VISIBLE
				}
			}

		}
	}
}
