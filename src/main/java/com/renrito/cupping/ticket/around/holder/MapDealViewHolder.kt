/*
 * Binds one deal into a recycled map-list row. It loads the image through the Glide RequestManager
 * and fills in the name, condition, benefit badge, review score and prices, plus a click that
 * opens the deal's link through DeepLinks. Each optional field sets its view's visibility both
 * ways, because a recycled row still shows whatever the last deal set. Views are looked up by
 * CuppingViewIds on each bind, and any view that is not found is skipped.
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
import com.renrito.cupping.home.presenter.TicketPresenter
import com.renrito.cupping.util.DeepLinks
import kotlinx.android.extensions.LayoutContainer

class MapDealViewHolder(val context: Context, override val containerView: View, mPresenter: TicketPresenter, private val requestManager: RequestManager) : RecyclerView.ViewHolder(containerView), LayoutContainer {

    /**
     * A null deal changes nothing, so the row keeps the previous deal's content and click
     * listener.
     */
    fun bindView(deal: ResDeal?) {

        deal?.apply {
            // The listener is set on every bind, so it always opens the link of the deal bound
            // now.
            containerView.onClick {
                DeepLinks.setDeepLink(context, link)
            }
            containerView.findViewById<ImageView>(CuppingViewIds.ivImage)?.let {
                // The no-image drawable serves both as the placeholder while loading and as the
                // fallback when loading fails.
                requestManager
                        .load(image)
                        .error(R.drawable.img_store_noimage)
                        .placeholder(R.drawable.img_store_noimage)
                        .into(it)
            }
            if (!conditionText.isNullOrEmpty()) {
                containerView.findViewById<TextView>(CuppingViewIds.tvConditionText)?.visibility = View.VISIBLE
                containerView.findViewById<TextView>(CuppingViewIds.tvConditionText)?.text = conditionText
            } else {
                containerView.findViewById<TextView>(CuppingViewIds.tvConditionText)?.visibility = View.GONE
            }
            containerView.findViewById<TextView>(CuppingViewIds.tvName)?.text = name
            // With discount "10%" and reward "500P" the benefit reads "10% + 500P"; with a reward
            // only it shows "500P"; with neither, the badge and benefit are hidden.
            if (!discountText.isNullOrEmpty()) {
                containerView.findViewById<TextView>(CuppingViewIds.tvBadge)?.visibility = View.VISIBLE
                containerView.findViewById<TextView>(CuppingViewIds.tvBenefit)?.visibility = View.VISIBLE
                containerView.findViewById<TextView>(CuppingViewIds.tvBenefit)?.text = discountText
                if (!rewardText.isNullOrEmpty()) containerView.findViewById<TextView>(CuppingViewIds.tvBenefit)?.append(" + $rewardText")
            } else if (!rewardText.isNullOrEmpty()) {
                containerView.findViewById<TextView>(CuppingViewIds.tvBadge)?.visibility = View.VISIBLE
                containerView.findViewById<TextView>(CuppingViewIds.tvBenefit)?.visibility = View.VISIBLE
                containerView.findViewById<TextView>(CuppingViewIds.tvBenefit)?.text = rewardText
            } else {
                containerView.findViewById<TextView>(CuppingViewIds.tvBadge)?.visibility = View.GONE
                containerView.findViewById<TextView>(CuppingViewIds.tvBenefit)?.visibility = View.GONE
            }
            // Both must be positive; for example, 3 reviews with a point of 0 hides both the score
            // and the count.
            if (reviewCount > 0 && reviewPoint > 0) {
                containerView.findViewById<TextView>(CuppingViewIds.tvReviewPoint)?.visibility = View.VISIBLE
                // The point goes through a string template, so it appears in its default toString
                // form.
                containerView.findViewById<TextView>(CuppingViewIds.tvReviewPoint)?.text = "$reviewPoint"
                containerView.findViewById<TextView>(CuppingViewIds.tvReviewCount)?.visibility = View.VISIBLE
                // The count is formatted into the ticketReviewCount string resource.
                containerView.findViewById<TextView>(CuppingViewIds.tvReviewCount)?.text = context.getString(R.string.ticketReviewCount, reviewCount)
            } else {
                containerView.findViewById<TextView>(CuppingViewIds.tvReviewPoint)?.visibility = View.GONE
                containerView.findViewById<TextView>(CuppingViewIds.tvReviewCount)?.visibility = View.GONE
            }
            // apply returns the price text itself, so the run block below runs only when priceText
            // is null; inside this block, this is the price text.
            priceText?.apply {
                containerView.findViewById<TextView>(CuppingViewIds.tvPrice)?.text = this
                // The original price is only shown when it differs from the current price
                if (!originPriceText.isNullOrEmpty() && this != originPriceText) {
                    // For example, price "9,000" with origin "12,000" shows both; equal texts or
                    // an empty origin hide the origin and its line.
                    containerView.findViewById<TextView>(CuppingViewIds.tvOriginPrice)?.visibility = View.VISIBLE
                    containerView.findViewById<View>(CuppingViewIds.line)?.visibility = View.VISIBLE
                    containerView.findViewById<TextView>(CuppingViewIds.tvOriginPrice)?.text = originPriceText
                } else {
                    containerView.findViewById<TextView>(CuppingViewIds.tvOriginPrice)?.visibility = View.GONE
                    containerView.findViewById<View>(CuppingViewIds.line)?.visibility = View.GONE
                }
            } ?: run {
                // Without a price, the previous deal's price is cleared and its original price hidden.
                containerView.findViewById<TextView>(CuppingViewIds.tvPrice)?.text = ""
                containerView.findViewById<TextView>(CuppingViewIds.tvOriginPrice)?.visibility = View.GONE
                containerView.findViewById<View>(CuppingViewIds.line)?.visibility = View.GONE
            }
        }
    }
}
