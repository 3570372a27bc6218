/*
 * Binds a deal item to a RecyclerView row: bindView saves the item, loads its image with the Glide
 * RequestManager, sets the title, and then shows, fills or hides the view for each deal field. The
 * click listener is attached once in init and reads whichever item was bound last, so rebinding
 * the holder to another item changes the link it opens without adding listeners. A view missing
 * from the layout is skipped through the safe call on findViewById.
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

class TemplateDealViewHolder(val context: Context, override val containerView: View, val requestManager: RequestManager)
    : RecyclerView.ViewHolder(containerView), LayoutContainer {

    /**
     * Set only by bindView; lateinit because the holder can be clicked before any item is bound.
     */
    private lateinit var mData : ResTemplateItem

    init {
        containerView.onClick {
            // Reading mData before the first bind would throw
            // UninitializedPropertyAccessException, so such clicks are ignored.
            if (this::mData.isInitialized) {
                DeepLinks.setDeepLink(context, mData.link)
            }
        }
    }

    fun bindView(item: ResTemplateItem?) {
        // With a null item nothing is reset, so the row keeps showing the previously bound item.
        item?.let {
            mData = it

            containerView.findViewById<ImageView>(CuppingViewIds.ivImage)?.apply {
                requestManager.load(it.image)
                    .centerCrop()
                    .error(R.drawable.img_bn_noimage_no_11)
                    .placeholder(R.drawable.img_bn_noimage_no_11)
                    .into(this)
            }

            containerView.findViewById<TextView>(CuppingViewIds.tvTitle)?.apply {
                text = it.title
            }

            // When item or deal is null, the badge, price and review views keep their state from
            // the last bind of this recycled holder.
            it.item?.deal?.let { resDeal ->
                resDeal.discountText.isNullOrEmpty().run {
                    // Inside run, this is the isNullOrEmpty result, so the badge is shown and
                    // filled only for a non-empty discountText; null or "" hides it.
                    if (!this) {
                        containerView.findViewById<TextView>(CuppingViewIds.tvDiscountBadge)?.apply {
                            visibility = View.VISIBLE
                        }
                        containerView.findViewById<TextView>(CuppingViewIds.tvDiscountBadge)?.apply {
                            text = resDeal.discountText
                        }
                    } else {
                        containerView.findViewById<TextView>(CuppingViewIds.tvDiscountBadge)?.apply {
                            visibility = View.GONE
                        }
                    }
                }
                resDeal.rewardText.isNullOrEmpty().run {
                    // Same show-or-hide rule as the discount badge, applied to the reward badge.
                    if (!this) {
                        containerView.findViewById<TextView>(CuppingViewIds.tvRewardBadge)?.apply {
                            visibility = View.VISIBLE
                        }
                        containerView.findViewById<TextView>(CuppingViewIds.tvRewardBadge)?.apply {
                            text = resDeal.rewardText
                        }
                    } else {
                        containerView.findViewById<TextView>(CuppingViewIds.tvRewardBadge)?.apply {
                            visibility = View.GONE
                        }
                    }
                }
                resDeal.conditionText.isNullOrEmpty().run {
                    // Same rule again for the condition text.
                    if (!this) {
                        containerView.findViewById<TextView>(CuppingViewIds.tvCondition)?.apply {
                            visibility = View.VISIBLE
                        }
                        containerView.findViewById<TextView>(CuppingViewIds.tvCondition)?.apply {
                            text = resDeal.conditionText
                        }
                    } else {
                        containerView.findViewById<TextView>(CuppingViewIds.tvCondition)?.apply {
                            visibility = View.GONE
                        }
                    }
                }

                // A null priceText clears the previously set price; the view is never hidden.
                containerView.findViewById<TextView>(CuppingViewIds.tvPrice)?.apply {
                    text = resDeal.priceText ?: ""
                }

                // 원가
                resDeal.originPriceText.isNullOrEmpty().run {
                    // The origin price and the line view are shown or hidden together, so the line
                    // only appears alongside an origin price.
                    if (!this) {
                        containerView.findViewById<TextView>(CuppingViewIds.tvOriginPrice)?.apply { visibility = View.VISIBLE }
                        containerView.findViewById<View>(CuppingViewIds.line)?.apply { visibility = View.VISIBLE }
                        containerView.findViewById<TextView>(CuppingViewIds.tvOriginPrice)?.apply { text = resDeal.originPriceText }
                    } else {
                        containerView.findViewById<TextView>(CuppingViewIds.tvOriginPrice)?.apply { visibility = View.GONE }
                        containerView.findViewById<View>(CuppingViewIds.line)?.apply { visibility = View.GONE }
                    }
                }

                // 구매평
                if (resDeal.reviewCount > 0 && resDeal.reviewPoint > 0) {
                    // Both values must be positive: reviewCount 3 with reviewPoint 0 hides both
                    // review views.
                    containerView.findViewById<TextView>(CuppingViewIds.tvReviewPoint)?.apply { visibility = View.VISIBLE }
                    containerView.findViewById<TextView>(CuppingViewIds.tvReviewCount)?.apply { visibility = View.VISIBLE }
                    containerView.findViewById<TextView>(CuppingViewIds.tvReviewPoint)?.apply { text = resDeal.reviewPoint.toString() }
                    // The count is formatted through the ticketReviewCount string resource; the
                    // qualified context is the holder's context rather than the TextView's.
                    containerView.findViewById<TextView>(CuppingViewIds.tvReviewCount)?.apply { text = this@TemplateDealViewHolder.context.getString(R.string.ticketReviewCount, resDeal.reviewCount) }
                } else {
                    containerView.findViewById<TextView>(CuppingViewIds.tvReviewPoint)?.apply { visibility = View.GONE }
                    containerView.findViewById<TextView>(CuppingViewIds.tvReviewCount)?.apply { visibility = View.GONE }
                }
            }
        }
    }
}
