/*
 * Binds one ResDeal into a deal row. A click opens the deal's link through DeepLinks, the image
 * loads through the shared Glide RequestManager, and the condition, name, benefit, price and
 * review texts are filled in. Each view is looked up by id with ?., so a layout lacking one of
 * them just skips that part. Rows are recycled, so each optional view gets its visibility set both
 * ways, and a view shown for one deal is hidden again for the next.
 */
package com.renrito.cupping.home.holder2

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
import com.renrito.cupping.util.DeepLinks
import kotlinx.android.extensions.LayoutContainer

class DealHolder(
    val context: Context,
    override val containerView: View,
    private val requestManager: RequestManager
) : RecyclerView.ViewHolder(containerView), LayoutContainer {

    fun bindView(mData: ResDeal) {

        // The listener is replaced on every bind so a recycled row opens the current deal's link.
        containerView.onClick {
            DeepLinks.setDeepLink(context, mData.link)
        }

        // The error and placeholder drawables are the same, so a missing, loading or failed image
        // shows the no-image art; centerCrop fills the view.
        containerView.findViewById<ImageView>(CuppingViewIds.ivImage)?.let {
            requestManager
                .load(mData.image)
                .error(R.drawable.img_store_noimage)
                .placeholder(R.drawable.img_store_noimage)
                .centerCrop()
                .into(it)
        }

        // The condition line is shown only for non-null, non-empty text.
        if (!mData.conditionText.isNullOrEmpty()) {
            containerView.findViewById<TextView>(CuppingViewIds.tvConditionText)?.visibility =
                View.VISIBLE
            containerView.findViewById<TextView>(CuppingViewIds.tvConditionText)?.text =
                mData.conditionText
        }else{
            containerView.findViewById<TextView>(CuppingViewIds.tvConditionText)?.visibility =
                View.GONE
        }

        containerView.findViewById<TextView>(CuppingViewIds.tvName)?.text = mData.name

        // The benefit line is the discount alone, the discount plus the reward, the reward alone,
        // or hidden together with the badge; e.g. discount "10%" and reward "500P" give "10% +
        // 500P".
        if (!mData.discountText.isNullOrEmpty()) {
            containerView.findViewById<TextView>(CuppingViewIds.tvBadge)?.visibility =
                View.VISIBLE
            containerView.findViewById<TextView>(CuppingViewIds.tvBenefit)?.visibility =
                View.VISIBLE
            containerView.findViewById<TextView>(CuppingViewIds.tvBenefit)?.text =
                mData.discountText

            if (!mData.rewardText.isNullOrEmpty()) {
                // The text was just set to this deal's discount, so append adds the reward to it
                // and not to a previous deal's text.
                containerView.findViewById<TextView>(CuppingViewIds.tvBenefit)?.append(
                    " + " + mData.rewardText
                )
            }
        } else if (!mData.rewardText.isNullOrEmpty()) {
            containerView.findViewById<TextView>(CuppingViewIds.tvBadge)?.visibility =
                View.VISIBLE
            containerView.findViewById<TextView>(CuppingViewIds.tvBenefit)?.visibility =
                View.VISIBLE
            containerView.findViewById<TextView>(CuppingViewIds.tvBenefit)?.text =
                mData.rewardText
        } else {
            containerView.findViewById<TextView>(CuppingViewIds.tvBadge)?.visibility = View.GONE
            containerView.findViewById<TextView>(CuppingViewIds.tvBenefit)?.visibility =
                View.GONE
        }

        // With a null priceText, the price is cleared and the original price and its line are hidden.
        mData.priceText?.let { price ->
            containerView.findViewById<TextView>(CuppingViewIds.tvPrice)?.text = price

            // The original price and its line show only when originPriceText is non-null and
            // differs from priceText; equal strings hide both.
            mData.originPriceText?.let { originPrice ->
                if (price != originPrice) {
                    containerView.findViewById<TextView>(CuppingViewIds.tvOriginPrice)?.visibility =
                        View.VISIBLE
                    containerView.findViewById<View>(CuppingViewIds.line)?.visibility =
                        View.VISIBLE

                    containerView.findViewById<TextView>(
                        CuppingViewIds.tvOriginPrice
                    )?.text =
                        originPrice
                } else {
                    containerView.findViewById<TextView>(CuppingViewIds.tvOriginPrice)?.visibility =
                        View.GONE
                    containerView.findViewById<View>(CuppingViewIds.line)?.visibility =
                        View.GONE
                }
            } ?: run {
                containerView.findViewById<TextView>(CuppingViewIds.tvOriginPrice)?.visibility =
                    View.GONE
                containerView.findViewById<View>(CuppingViewIds.line)?.visibility =
                    View.GONE
            }
        } ?: run {
            containerView.findViewById<TextView>(CuppingViewIds.tvPrice)?.text = null
            containerView.findViewById<TextView>(CuppingViewIds.tvOriginPrice)?.visibility =
                View.GONE
            containerView.findViewById<View>(CuppingViewIds.line)?.visibility =
                View.GONE
        }


        // Both values must be above zero, so a point of 4.5 with 0 reviews hides the point and the
        // count.
        if (mData.reviewPoint > 0 && mData.reviewCount > 0) {
            containerView.findViewById<TextView>(CuppingViewIds.tvReviewPoint)?.visibility =
                View.VISIBLE
            containerView.findViewById<TextView>(CuppingViewIds.tvReviewCount)?.visibility =
                View.VISIBLE

            containerView.findViewById<TextView>(CuppingViewIds.tvReviewPoint)?.text =
                mData.reviewPoint.toString()
            // The count is formatted through the ticketReviewCount string resource.
            containerView.findViewById<TextView>(CuppingViewIds.tvReviewCount)?.text =
                context.getString(R.string.ticketReviewCount, mData.reviewCount)
        } else {
            containerView.findViewById<TextView>(CuppingViewIds.tvReviewPoint)?.visibility =
                View.GONE
            containerView.findViewById<TextView>(CuppingViewIds.tvReviewCount)?.visibility =
                View.GONE
        }
    }
}
