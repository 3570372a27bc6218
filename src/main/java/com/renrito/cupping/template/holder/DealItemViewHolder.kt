/*
 * Fills one recycled RecyclerView row from a ResTemplateItem. bindView stores the item, loads its
 * image through the shared Glide RequestManager, sets the title, and sets the discount, reward and
 * condition badges and the price from the item's deal. The click listener is set once in init and
 * reads the stored item at tap time, so a tap opens the link of the latest non-null bind through
 * DeepLinks. Each view lookup is null-safe, so a layout without one of the CuppingViewIds skips
 * that step.
 */
package com.renrito.cupping.template.holder

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.renrito.cupping.CuppingViewIds
import com.renrito.cupping.R
import com.renrito.cupping.extension.onClick
import com.renrito.cupping.network.response.ResTemplateItem
import com.renrito.cupping.util.DeepLinks
import kotlinx.android.extensions.LayoutContainer

class DealItemViewHolder(val context: Context, override val containerView: View, val requestManager: RequestManager) : RecyclerView.ViewHolder(containerView), LayoutContainer {
    /**
     * Written only by bindView. It is lateinit, so the click listener checks isInitialized and
     * ignores taps that come before the first non-null bind.
     */
    private lateinit var mData: ResTemplateItem

    init {
        containerView.onClick {
            if (this::mData.isInitialized) {
                DeepLinks.setDeepLink(context, mData.link)
            }
        }
    }

    fun bindView(data: ResTemplateItem?) {
        // A null argument changes nothing, so the row keeps showing the previously bound item, and
        // a click still opens that item.
        data?.let {
            this.mData = it

            // The loaded image is center-cropped. The same drawable is the placeholder while
            // loading and the fallback when the load fails.
            containerView.findViewById<ImageView?>(CuppingViewIds.ivImage)?.let { iv ->
                requestManager
                        .load(data.image)
                        .centerCrop()
                        .placeholder(R.drawable.img_bn_noimage_no_11)
                        .error(R.drawable.img_bn_noimage_no_11)
                        .into(iv)
            }

            // The title is written only when it is non-null; a null title leaves whatever text the
            // view already holds.
            data.title?.let { title ->
                containerView.findViewById<TextView?>(CuppingViewIds.tvTitle)?.text = title

            }

            // Without a deal, the badges and condition are hidden and the price is cleared.
            if (data.item?.deal == null) {
                containerView.findViewById<TextView?>(CuppingViewIds.tvDiscountBadge)?.visibility = View.GONE
                containerView.findViewById<TextView?>(CuppingViewIds.tvRewardBadge)?.visibility = View.GONE
                containerView.findViewById<TextView?>(CuppingViewIds.tvCondition)?.visibility = View.GONE
                containerView.findViewById<TextView?>(CuppingViewIds.tvPrice)?.text = ""
            }
            data.item?.deal?.let { deal ->

                if (!deal.discountText.isNullOrEmpty()) {
                    containerView.findViewById<TextView?>(CuppingViewIds.tvDiscountBadge)?.visibility = View.VISIBLE
                    containerView.findViewById<TextView?>(CuppingViewIds.tvDiscountBadge)?.text = deal.discountText
                } else {
                    containerView.findViewById<TextView?>(CuppingViewIds.tvDiscountBadge)?.visibility = View.GONE
                }

                if (!deal.rewardText.isNullOrEmpty()) {
                    containerView.findViewById<TextView?>(CuppingViewIds.tvRewardBadge)?.visibility = View.VISIBLE
                    containerView.findViewById<TextView?>(CuppingViewIds.tvRewardBadge)?.text = deal.rewardText
                } else {
                    containerView.findViewById<TextView?>(CuppingViewIds.tvRewardBadge)?.visibility = View.GONE
                }

                if (!deal.conditionText.isNullOrEmpty()) {
                    containerView.findViewById<TextView?>(CuppingViewIds.tvCondition)?.visibility = View.VISIBLE
                    containerView.findViewById<TextView?>(CuppingViewIds.tvCondition)?.text = deal.conditionText
                } else {
                    containerView.findViewById<TextView?>(CuppingViewIds.tvCondition)?.visibility = View.GONE
                }

                // A null price clears the previous price text.
                containerView.findViewById<TextView?>(CuppingViewIds.tvPrice)?.text = deal.priceText ?: ""
            }
        }
    }
}
