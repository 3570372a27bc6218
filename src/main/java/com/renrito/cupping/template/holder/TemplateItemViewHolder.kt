/*
 * Binds one deal entry of a template into a list row and opens its link on tap. bindView stores
 * the item for the click listener, loads the image through Glide, and sets the title. It then
 * fills and shows or hides each deal text according to whether that text is empty. The listener is
 * installed once in init and always uses the item from the latest bind.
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

class TemplateItemViewHolder(
    val context: Context,
    override val containerView: View,
    val requestManager: RequestManager
) : RecyclerView.ViewHolder(containerView), LayoutContainer {
    /**
     * This field is set only by bindView and read on each tap.
     */
    private lateinit var mData: ResTemplateItem

    init {
        // Opens the item's link once data has been bound
        containerView.onClick {
            // Taps that arrive before any bind are ignored.
            if (::mData.isInitialized) {
                DeepLinks.setDeepLink(context, mData.link)
            }
        }
    }

    fun bindView(resItem: ResTemplateItem?) {
        // A null item leaves the previous contents and link in place.
        if (resItem == null) return

        mData = resItem

        // The same drawable is used as the placeholder and as the error image.
        containerView.findViewById<ImageView>(CuppingViewIds.ivImage)?.let { ivImage ->
            requestManager
                .load(resItem.image)
                .centerCrop()
                .placeholder(R.drawable.img_bn_noimage_no_11)
                .error(R.drawable.img_bn_noimage_no_11)
                .into(ivImage)
        }

        containerView.findViewById<TextView>(CuppingViewIds.tvTitle)?.let { it.text = resItem.title }

        // All text and visibility updates happen inside this block. When item or deal is null, the
        // row keeps whatever a previous bind left in it.
        resItem.item?.deal?.let { deal ->
            containerView.findViewById<TextView>(CuppingViewIds.tvCondition)?.let { it.text = deal.conditionText }
            containerView.findViewById<TextView>(CuppingViewIds.tvDiscountBadge)?.let { it.text = deal.discountText }
            containerView.findViewById<TextView>(CuppingViewIds.tvRewardBadge)?.let { it.text = deal.rewardText }
            containerView.findViewById<TextView>(CuppingViewIds.tvPrice)?.let { it.text = deal.priceText }
            containerView.findViewById<TextView>(CuppingViewIds.tvOriginPrice)?.let { it.text = deal.originPriceText }

            // Each optional text is hidden when it is null or empty. For example, a discountText
            // of "" gives GONE, and any non-empty text gives VISIBLE.
            containerView.findViewById<TextView>(CuppingViewIds.tvDiscountBadge)?.let {
                it.visibility = if (deal.discountText.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
            containerView.findViewById<TextView>(CuppingViewIds.tvRewardBadge)?.let {
                it.visibility = if (deal.rewardText.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
            containerView.findViewById<TextView>(CuppingViewIds.tvCondition)?.let {
                it.visibility = if (deal.conditionText.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
            containerView.findViewById<TextView>(CuppingViewIds.tvPrice)?.let {
                it.visibility = if (deal.priceText.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
            containerView.findViewById<TextView>(CuppingViewIds.tvOriginPrice)?.let {
                it.visibility = if (deal.originPriceText.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
            // The strike-through line follows originPriceText, so it is hidden whenever the
            // original price is hidden.
            containerView.findViewById<View>(CuppingViewIds.viewOriginalPriceCancelLine)?.let {
                it.visibility = if (deal.originPriceText.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
        }
    }
}
