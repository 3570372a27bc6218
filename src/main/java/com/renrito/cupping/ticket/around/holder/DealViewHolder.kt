/*
 * Binds one deal into a list row: bindView fills the row's views from a nullable deal, loads the
 * deal image through the supplied Glide RequestManager, and sends a row tap to the shared
 * presenter's goStore with the deal's link. Each view is looked up by id every time its property
 * is read, and none is cached. Most optional fields set the view's visibility in both branches, so
 * a recycled row does not keep a previous deal's badge, review or price state. The title is the
 * exception: it is written only when the name is non-null.
 */
package com.renrito.cupping.ticket.around.holder

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.renrito.cupping.CuppingViewIds
import com.renrito.cupping.R
import com.renrito.cupping.extension.onClick
import com.renrito.cupping.network.response.ResDeal
import com.renrito.cupping.home.presenter.ListPresenter
import kotlinx.android.extensions.LayoutContainer

class DealViewHolder(private val context: Context, override val containerView: View, val presenter: ListPresenter, private val requestManager: RequestManager) : RecyclerView.ViewHolder(containerView), LayoutContainer {

    // Views of the item layout, looked up in the container view
    private val ivImage: ImageView?
        get() = containerView.findViewById(CuppingViewIds.ivImage)
    private val tvConditionText: TextView?
        get() = containerView.findViewById(CuppingViewIds.tvConditionText)
    private val tvTitle: TextView?
        get() = containerView.findViewById(CuppingViewIds.tvTitle)
    private val tvBadge: TextView?
        get() = containerView.findViewById(CuppingViewIds.tvBadge)
    private val tvBenefit: TextView?
        get() = containerView.findViewById(CuppingViewIds.tvBenefit)
    private val tvReviewPoint: TextView?
        get() = containerView.findViewById(CuppingViewIds.tvReviewPoint)
    private val tvReviewCount: TextView?
        get() = containerView.findViewById(CuppingViewIds.tvReviewCount)
    private val tvOriginPrice: TextView?
        get() = containerView.findViewById(CuppingViewIds.tvOriginPrice)
    private val line: View?
        get() = containerView.findViewById(CuppingViewIds.line)
    private val tvPrice: TextView?
        get() = containerView.findViewById(CuppingViewIds.tvPrice)

    /**
     * Every call rewrites the row from the given deal, so the adapter can call it again when a row
     * is recycled.
     */
    fun bindView(deal: ResDeal?) {
        // A null deal leaves the row exactly as its previous binding left it.
        deal?.let {place->
            containerView.onClick {
                // The link may be null, and it is handed to the presenter as is.
                presenter.goStore(place.link)
            }
            ivImage?.let {
                // A null or empty image URL loads the no-image drawable directly. Otherwise the
                // same drawable serves as the placeholder while loading and as the fallback on
                // error.
                if (place.image.isNullOrEmpty()) {
                    requestManager
                        .load(R.drawable.svg_ic_img_store_noimage)
                        .into(it)
                } else {
                    requestManager
                        .load(place.image)
                        .placeholder(R.drawable.svg_ic_img_store_noimage)
                        .error(R.drawable.svg_ic_img_store_noimage)
                        .into(it)
                }

            }

            // Empty condition text hides the view rather than showing a blank line.
            if(place.conditionText.isNullOrEmpty()) {
                tvConditionText?.visibility = View.GONE
            } else {
                tvConditionText?.visibility = View.VISIBLE
                tvConditionText?.text = place.conditionText
            }


            place.name?.let {
                tvTitle?.text = it
            }


            // The badge and benefit text appear when either a discount or a reward exists. For
            // example, discount "10%" with reward "5P" gives "10% + 5P", reward alone gives "5P",
            // and neither hides both views.
            if(!place.discountText.isNullOrEmpty()) {
                tvBadge?.visibility = View.VISIBLE
                tvBenefit?.visibility = View.VISIBLE
                tvBenefit?.text = place.discountText
                if (!place.rewardText.isNullOrEmpty()) {
                    tvBenefit?.apply {
                        append(" + ${place.rewardText}")
                    }
                }
            } else if(!place.rewardText.isNullOrEmpty()) {
                tvBadge?.visibility = View.VISIBLE
                tvBenefit?.visibility = View.VISIBLE
                tvBenefit?.text = place.rewardText
            } else {
                tvBadge?.visibility = View.GONE
                tvBenefit?.visibility = View.GONE
            }


            // A review point of zero or less hides the view, so unrated deals show no score.
            if(place.reviewPoint > 0) {
                tvReviewPoint?.visibility = View.VISIBLE
                tvReviewPoint?.text = place.reviewPoint.toString()
            } else {
                tvReviewPoint?.visibility = View.GONE
            }

            if(place.reviewCount > 0) {
                tvReviewCount?.visibility = View.VISIBLE
                // The count is formatted through the ticketReviewCount string resource, so its
                // wording lives in resources.
                tvReviewCount?.text = context.getString(R.string.ticketReviewCount, place.reviewCount)
            } else {
                tvReviewCount?.visibility = View.GONE
            }

            // The line view is shown and hidden together with the original price it decorates.
            if(place.originPriceText.isNullOrEmpty()) {
                tvOriginPrice?.visibility = View.GONE
                line?.visibility = View.GONE
            } else {
                tvOriginPrice?.visibility = View.VISIBLE
                tvOriginPrice?.text = place.originPriceText
                line?.visibility = View.VISIBLE
            }

            // A null price clears the text, so a recycled row never shows an earlier deal's price.
            tvPrice?.text = place.priceText ?: ""
        }
    }
}
