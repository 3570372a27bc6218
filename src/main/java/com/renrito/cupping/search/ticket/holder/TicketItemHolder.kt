/*
 * Fills one deal row from a ResDeal. A tap anywhere opens the deal's link through DeepLinks, and
 * the image loads through the shared Glide RequestManager. Each optional text hides its view when
 * empty. Every branch sets visibility explicitly in both directions, because a recycled holder
 * keeps whatever state the previous deal left. A null item leaves the row untouched.
 */
package com.renrito.cupping.search.ticket.holder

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
import com.renrito.cupping.tagsearch.TagSearchContract
import com.renrito.cupping.util.DeepLinks
import kotlinx.android.extensions.LayoutContainer

class TicketItemHolder(
    private val context: Context,
    override val containerView: View,
    @Suppress("UNUSED_PARAMETER")
    presenter: TagSearchContract, private val requestManager: RequestManager
) :
    RecyclerView.ViewHolder(containerView), LayoutContainer {

    fun bindView(item: ResDeal?) {
        // Inside apply, bare names such as link, name and priceText are properties of the ResDeal.
        item?.apply {
            // The listener is set on the whole row view, not on a single child.
            containerView.onClick {
                DeepLinks.setDeepLink(context, link)
            }
            // With an image URL, Glide shows the no-image drawable both while loading and if
            // loading fails.
            this.image?.let { imageUrl ->
                containerView.findViewById<ImageView>(CuppingViewIds.ivImage)?.apply {
                    requestManager.load(imageUrl)
                        .error(R.drawable.img_store_noimage)
                        .placeholder(R.drawable.img_store_noimage).into(this)
                }
            } ?: containerView.findViewById<ImageView>(CuppingViewIds.ivImage)?.let { imageView ->
                requestManager.clear(imageView)
                // Clearing first cancels any pending Glide load for this view, so a recycled row
                // cannot later receive an earlier deal's image over this placeholder.
                imageView.setImageResource(R.drawable.img_store_noimage)
            }
            if (conditionText.isNullOrEmpty()) {
                containerView.findViewById<TextView>(CuppingViewIds.tvConditionText)?.visibility =
                    View.GONE
            } else {
                containerView.findViewById<TextView>(CuppingViewIds.tvConditionText)?.visibility =
                    View.VISIBLE
                containerView.findViewById<TextView>(CuppingViewIds.tvConditionText)?.text =
                    conditionText
            }
            containerView.findViewById<TextView>(CuppingViewIds.tvTitle)?.text = name
            // The benefit text prefers discountText. The badge and tvBenefit show whenever either
            // text is non-empty and hide together when both are empty.
            if (discountText.isNullOrEmpty()) {
                if (rewardText.isNullOrEmpty()) {
                    containerView.findViewById<TextView>(CuppingViewIds.tvBadge)?.visibility =
                        View.GONE
                    containerView.findViewById<TextView>(CuppingViewIds.tvBenefit)?.visibility =
                        View.GONE
                } else {
                    containerView.findViewById<TextView>(CuppingViewIds.tvBadge)?.visibility =
                        View.VISIBLE
                    containerView.findViewById<TextView>(CuppingViewIds.tvBenefit)?.visibility =
                        View.VISIBLE
                    containerView.findViewById<TextView>(CuppingViewIds.tvBenefit)?.text =
                        rewardText
                }
            } else {
                containerView.findViewById<TextView>(CuppingViewIds.tvBadge)?.visibility =
                    View.VISIBLE
                containerView.findViewById<TextView>(CuppingViewIds.tvBenefit)?.visibility =
                    View.VISIBLE
                containerView.findViewById<TextView>(CuppingViewIds.tvBenefit)?.text =
                    discountText
                // When both are present they are joined, so discount X and reward Y give "X + Y".
                if ((rewardText?.isEmpty() == false)) {
                    containerView.findViewById<TextView>(CuppingViewIds.tvBenefit)?.append(" + $rewardText")
                }
            }
            // Both values must be positive: a positive point with zero reviews still hides both
            // views.
            if (reviewPoint > 0 && reviewCount > 0) {
                containerView.findViewById<TextView>(CuppingViewIds.tvReviewPoint)?.visibility =
                    View.VISIBLE
                containerView.findViewById<TextView>(CuppingViewIds.tvReviewPoint)?.text =
                    reviewPoint.toString()
                containerView.findViewById<TextView>(CuppingViewIds.tvReviewCount)?.visibility =
                    View.VISIBLE
                // The count is formatted into the ticketReviewCount string resource.
                containerView.findViewById<TextView>(CuppingViewIds.tvReviewCount)?.text =
                    context.getString(R.string.ticketReviewCount, reviewCount)
            } else {
                containerView.findViewById<TextView>(CuppingViewIds.tvReviewPoint)?.visibility =
                    View.GONE
                containerView.findViewById<TextView>(CuppingViewIds.tvReviewCount)?.visibility =
                    View.GONE
            }
            // Set unconditionally, so a null priceText leaves the view showing no text.
            containerView.findViewById<TextView>(CuppingViewIds.tvPrice)?.text = priceText
            // The original price is shown, together with its line view, only when it is non-empty
            // and differs from priceText. Equal strings hide both views.
            if (originPriceText.isNullOrEmpty()) {
                containerView.findViewById<TextView>(CuppingViewIds.tvOriginPrice)?.visibility =
                    View.GONE
                containerView.findViewById<View>(CuppingViewIds.line)?.visibility =
                    View.GONE
            } else if (originPriceText.equals(priceText)) {
                containerView.findViewById<TextView>(CuppingViewIds.tvOriginPrice)?.visibility =
                    View.GONE
                containerView.findViewById<View>(CuppingViewIds.line)?.visibility =
                    View.GONE
            } else {
                containerView.findViewById<TextView>(CuppingViewIds.tvOriginPrice)?.visibility =
                    View.VISIBLE
                containerView.findViewById<View>(CuppingViewIds.line)?.visibility =
                    View.VISIBLE
                containerView.findViewById<TextView>(CuppingViewIds.tvOriginPrice)?.text =
                    originPriceText
            }
        }
    }
}
