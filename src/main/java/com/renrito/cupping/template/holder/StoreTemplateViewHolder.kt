/*
 * Binds one store entry of a template into a list row and opens the entry's link when the row is
 * tapped. bindView keeps the item in mData, loads the image through the shared Glide
 * RequestManager, fills the texts from the nested store, and then sets each optional view's
 * visibility from the same fields. The click listener is set once in init but reads mData on each
 * tap, so it always follows the most recent bind.
 */
package com.renrito.cupping.template.holder

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.renrito.cupping.CuppingViewIds
import com.renrito.cupping.R
import com.renrito.cupping.extension.onClick
import com.renrito.cupping.network.response.ResTemplateItem
import com.renrito.cupping.util.CuppingUtil
import com.renrito.cupping.util.DeepLinks
import kotlinx.android.extensions.LayoutContainer

/**
 * This holder extends RecyclerView.ViewHolder directly, not BaseTemplateViewHolder, so it is bound
 * with a nullable ResTemplateItem rather than a ListItem.
 */
class StoreTemplateViewHolder(
    val context: Context,
    override val containerView: View,
    val requestManager: RequestManager
) : RecyclerView.ViewHolder(containerView), LayoutContainer {
    /**
     * This field is written only by bindView and read by the click listener.
     */
    private lateinit var mData: ResTemplateItem

    init {
        // Opens the store's link once data has been bound
        containerView.onClick {
            // A tap before the first bind does nothing, instead of throwing
            // UninitializedPropertyAccessException.
            if (::mData.isInitialized) {
                DeepLinks.setDeepLink(context, mData.link)
            }
        }
    }

    fun bindView(resItem: ResTemplateItem?) {
        // A null item returns early, so the row keeps both the views and the link from its
        // previous bind.
        if (resItem == null) return

        mData = resItem

        // The same drawable is shown while the image loads and when loading fails.
        containerView.findViewById<ImageView>(CuppingViewIds.ivStore)?.let {
            requestManager
                .load(resItem.image)
                .centerCrop()
                .placeholder(R.drawable.img_bn_noimage_no_11)
                .error(R.drawable.img_bn_noimage_no_11)
                .into(it)
        }

        containerView.findViewById<TextView>(CuppingViewIds.tvStore)?.let { it.text = resItem.title }

        // When item or store is null, the texts in this block are not touched. The visibility
        // checks below treat those fields as null or 0 and hide the matching views.
        resItem.item?.store?.let { store ->
            containerView.findViewById<TextView>(CuppingViewIds.tvReview)?.let {
                // The formatted review string is parsed as HTML. The review count goes through
                // CuppingUtil.setCountToStringWithLimit with a limit of 999 before it is inserted.
                it.text = HtmlCompat.fromHtml(
                    context.getString(
                        R.string.template_review_description,
                        store.reviewPoint,
                        CuppingUtil.setCountToStringWithLimit(
                            store.reviewCount,
                            999
                        )
                    ), HtmlCompat.FROM_HTML_MODE_COMPACT
                )
            }
            containerView.findViewById<TextView>(CuppingViewIds.tvDiscountBadge)?.let { it.text = store.discountText }
            containerView.findViewById<TextView>(CuppingViewIds.tvSaveBadge)?.let { it.text = store.rewardText }
            containerView.findViewById<TextView>(CuppingViewIds.tvDescription)?.let {
                it.text = context.getString(
                    R.string.template_frequenter_counter,
                    CuppingUtil.setCountToStringWithLimit(store.likeCustomer, 999)
                )
            }

            containerView.findViewById<TextView>(CuppingViewIds.tvDeliveryFee)?.let { it.text = store.description }
            containerView.findViewById<TextView>(CuppingViewIds.tvCoupon)?.let {
                // A null couponText is parsed as an empty string rather than passed on as null.
                it.text = HtmlCompat.fromHtml(store.couponText ?: "", HtmlCompat.FROM_HTML_MODE_COMPACT)
            }
        }

        // Visibility is set outside the store block, so a row without a store hides its badges.
        containerView.findViewById<TextView>(CuppingViewIds.tvDiscountBadge)?.let {
            it.visibility = if (resItem.item?.store?.discountText.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        containerView.findViewById<TextView>(CuppingViewIds.tvSaveBadge)?.let {
            it.visibility = if (resItem.item?.store?.rewardText.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        containerView.findViewById<ImageView>(CuppingViewIds.ivReady)?.let {
            // The ready image is hidden only when enableReception is exactly 1. A value of 0, any
            // other value, or a missing store leaves it visible.
            it.visibility = if (resItem.item?.store?.enableReception == 1) View.GONE else View.VISIBLE
        }
        containerView.findViewById<ImageView>(CuppingViewIds.ivReview)?.let {
            // A missing reviewCount counts as 0. For example, a reviewCount of 0 hides both the
            // review icon and the review text, while 1 shows both.
            it.visibility = if ((resItem.item?.store?.reviewCount ?: 0) <= 0) View.GONE else View.VISIBLE
        }
        containerView.findViewById<TextView>(CuppingViewIds.tvReview)?.let {
            it.visibility = if ((resItem.item?.store?.reviewCount ?: 0) <= 0) View.GONE else View.VISIBLE
        }
        containerView.findViewById<ImageView>(CuppingViewIds.ivDot)?.let {
            // The dot and the frequent-customer text appear only from 10 upward. A likeCustomer of
            // 9 hides them, and 10 shows them.
            it.visibility = if ((resItem.item?.store?.likeCustomer ?: 0) < 10) View.GONE else View.VISIBLE
        }
        containerView.findViewById<TextView>(CuppingViewIds.tvDescription)?.let {
            it.visibility = if ((resItem.item?.store?.likeCustomer ?: 0) < 10) View.GONE else View.VISIBLE
        }
        containerView.findViewById<TextView>(CuppingViewIds.tvDeliveryFee)?.let {
            it.visibility = if (resItem.item?.store?.description.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        // The coupon line follows couponText, the same field whose HTML is parsed above.
        containerView.findViewById<TextView>(CuppingViewIds.tvCoupon)?.let {
            it.visibility = if (resItem.item?.store?.couponText.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    }
}
