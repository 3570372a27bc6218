/*
 * Binds one saved deal into a recycled row view: name, image, condition, benefit, price and review
 * fields, plus a click that opens the deal's deep link. Each optional field is shown or hidden on
 * every bind. This matters because the holder is reused across deals, and a view left visible by
 * an earlier deal would otherwise keep showing. Images go through the RequestManager passed in
 * from the adapter.
 */
package com.renrito.cupping.recentticket.holder

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.renrito.cupping.CuppingViewIds
import com.renrito.cupping.R
import com.renrito.cupping.extension.onClick
import com.renrito.cupping.network.response.ResDeal
import com.renrito.cupping.recentticket.presenter.RecentTicketPresenter
import com.renrito.cupping.util.DeepLinks
import com.renrito.cupping.util.DisplayUtils
import kotlinx.android.extensions.LayoutContainer

class DealViewHolder(
        private val context: Context,
        private val mRequestManager: RequestManager,
        override val containerView: View,
        presenter: RecentTicketPresenter) : RecyclerView.ViewHolder(containerView), LayoutContainer {
    /**
     * Bind view.
     *
     * @param mData Deal of Ticket.
     */
    fun bindView(mData: ResDeal) {
        // The listener is replaced on each bind, so a recycled row opens the current deal's link.
        // Nothing happens when the link is null.
        containerView.onClick { mData.link?.let { DeepLinks.setDeepLink(context, it) } }
        containerView.findViewById<TextView>(CuppingViewIds.tvName)?.text = mData.name
        // With no image URL, no Glide load is made for this row; its old request is cleared and
        // the placeholder shown instead.
        mData.image?.let {
            // The image is center-cropped first, then its corners are rounded by 15 dp converted
            // to pixels.
            containerView.findViewById<ImageView>(CuppingViewIds.ivImage)?.also {imageView ->
                mRequestManager.load(it)
                        .placeholder(R.drawable.img_store_noimage)
                        .error(R.drawable.img_store_noimage)
                        .transform(CenterCrop(), RoundedCorners(DisplayUtils.convertDpToPx(15).toInt()))
                        .into(imageView)
            }
        }
        if (mData.image == null) {
            containerView.findViewById<ImageView>(CuppingViewIds.ivImage)?.also { imageView ->
                mRequestManager.clear(imageView)
                imageView.setImageResource(R.drawable.img_store_noimage)
            }
        }

        // The condition text shows only when it is non-null and non-empty, and is hidden
        // otherwise.
        if (!mData.conditionText.isNullOrEmpty()){
            containerView.findViewById<TextView>(CuppingViewIds.tvConditionText)?.visibility = View.VISIBLE
            containerView.findViewById<TextView>(CuppingViewIds.tvConditionText)?.text = mData.conditionText
        } else {
            containerView.findViewById<TextView>(CuppingViewIds.tvConditionText)?.visibility = View.GONE
        }

        // The badge and benefit show when either text exists. With discount "A" and reward "B" the
        // benefit reads "A + B"; with only one of them it reads that text alone; with neither,
        // both views are hidden.
        if (!mData.discountText.isNullOrEmpty()) {
            containerView.findViewById<TextView>(CuppingViewIds.tvBadge)?.visibility = View.VISIBLE
            containerView.findViewById<TextView>(CuppingViewIds.tvBenefit)?.visibility = View.VISIBLE
            containerView.findViewById<TextView>(CuppingViewIds.tvBenefit)?.text = mData.discountText
            if (!mData.rewardText.isNullOrEmpty()) {
                containerView.findViewById<TextView>(CuppingViewIds.tvBenefit)?.append(" + " + mData.rewardText)
            }
        } else {
            if (!mData.rewardText.isNullOrEmpty()) {
                containerView.findViewById<TextView>(CuppingViewIds.tvBadge)?.visibility = View.VISIBLE
                containerView.findViewById<TextView>(CuppingViewIds.tvBenefit)?.visibility = View.VISIBLE
                containerView.findViewById<TextView>(CuppingViewIds.tvBenefit)?.text = mData.rewardText
            } else {
                containerView.findViewById<TextView>(CuppingViewIds.tvBadge)?.visibility = View.GONE
                containerView.findViewById<TextView>(CuppingViewIds.tvBenefit)?.visibility = View.GONE
            }
        }

        containerView.findViewById<TextView>(CuppingViewIds.tvPrice)?.text = mData.priceText
        // The strike line and original price start hidden. They are shown only when both price
        // texts are present and differ; equal texts leave them hidden.
        containerView.findViewById<View>(CuppingViewIds.line)?.visibility = View.GONE
        containerView.findViewById<TextView>(CuppingViewIds.tvOriginPrice)?.visibility = View.GONE
        mData.priceText?.let {
            mData.originPriceText?.let { originPriceText ->
                if (it != originPriceText) {
                    containerView.findViewById<View>(CuppingViewIds.line).visibility = View.VISIBLE
                    containerView.findViewById<TextView>(CuppingViewIds.tvOriginPrice).visibility = View.VISIBLE
                    containerView.findViewById<TextView>(CuppingViewIds.tvOriginPrice).text = originPriceText
                }
            }
        }

        // Reviews show only when both point and count are above zero. A zero count or a zero point
        // hides both views.
        if (mData.reviewPoint > 0 && mData.reviewCount > 0) {
            containerView.findViewById<TextView>(CuppingViewIds.tvReviewPoint)?.visibility = View.VISIBLE
            containerView.findViewById<TextView>(CuppingViewIds.tvReviewPoint)?.text = mData.reviewPoint.toString()
            containerView.findViewById<TextView>(CuppingViewIds.tvReviewCount)?.visibility = View.VISIBLE
            // The count is formatted into the ticketReviewCount string resource.
            containerView.findViewById<TextView>(CuppingViewIds.tvReviewCount)?.text = context.getString(R.string.ticketReviewCount, mData.reviewCount)
        } else {
            containerView.findViewById<TextView>(CuppingViewIds.tvReviewPoint)?.visibility = View.GONE
            containerView.findViewById<TextView>(CuppingViewIds.tvReviewCount)?.visibility = View.GONE
        }
    }
}
