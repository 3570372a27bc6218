/*
 * Binds a delivery store to a list row inside the template list and opens the store's detail
 * screen when the row is tapped. bindView fills every text and image view first, and then makes a
 * second pass that hides each view whose source field is empty or below its threshold. The click
 * listener reads the store kept by the last bind, so tapping before any bind does nothing. Views
 * missing from a layout are skipped through safe calls, so one layout can leave out any of these
 * ids.
 */
package com.renrito.cupping.home.viewholder

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.core.text.HtmlCompat.FROM_HTML_MODE_COMPACT
import com.bumptech.glide.RequestManager
import com.renrito.cupping.CuppingViewIds
import com.renrito.cupping.R
import com.renrito.cupping.delivery.store.StoreItem
import com.renrito.cupping.extension.onClick
import com.renrito.cupping.network.response.ResDeliveryStore
import com.renrito.cupping.screen.delivery.store.storedetail.activity.StoreDetailedActivity
import com.renrito.cupping.template.data.ListItem
import com.renrito.cupping.template.holder.BaseTemplateViewHolder
import com.renrito.cupping.util.CuppingUtil

class DeliveryStoreViewHolder constructor(
    context: Context,
    containerView: View,
    var requestManager: RequestManager
) : BaseTemplateViewHolder(context, containerView) {

    /**
     * Set only by bindView; read by the click listener to build the detail Intent.
     */
    private var store: ResDeliveryStore? = null

    init {
        containerView.onClick {
            store?.let { store ->
                Intent(context, StoreDetailedActivity::class.java).run {
                    // The id travels as a String extra under the key "id", so the detail screen
                    // reads it as a string, not a number.
                    putExtra("id", store.id.toString())
                    context.startActivity(this)
                }
            }
        }
    }

    /**
     * The cast throws ClassCastException if the adapter passes any ListItem other than StoreItem;
     * a null resDeliveryStore skips the whole bind.
     */
    override fun bindView(data: ListItem) {
        (data as StoreItem).resDeliveryStore?.let { store ->
            this.store = store

            containerView.findViewById<ImageView>(CuppingViewIds.ivStore)?.apply {
                // Glide's centerCrop fills the view, and the store no-image drawable is shown both
                // while loading and when the load fails.
                requestManager
                    .load(store.imageUrl)
                    .centerCrop()
                    .placeholder(R.drawable.img_store_noimage)
                    .error(R.drawable.img_store_noimage)
                    .into(this)
            }

            containerView.findViewById<TextView>(CuppingViewIds.tvStore)?.apply {
                this.text = store.name
            }

            containerView.findViewById<TextView>(CuppingViewIds.tvMenu)?.apply {
                this.text = store.recommendMenuText
            }



            containerView.findViewById<TextView>(CuppingViewIds.tvReview)?.run {
                // Both arguments go into the string resource, and the result is parsed as compact
                // HTML so any markup in it renders as styling; a missing review gives a count of
                // 0, and the point may be null.
                this.text = HtmlCompat.fromHtml(
                    this@DeliveryStoreViewHolder.context.getString(R.string.template_review_description,
                        store.review?.point,
                        CuppingUtil.setCountToStringWithLimit(store.review?.count ?: 0, 999)),
                    FROM_HTML_MODE_COMPACT
                )
            }

            containerView.findViewById<TextView>(CuppingViewIds.tvFrequenterCount)?.run {
                // The like count passes through the same helper with limit 999 as the review
                // count.
                this.text = this@DeliveryStoreViewHolder.context.getString(
                    R.string.template_frequenter_counter,
                    CuppingUtil.setCountToStringWithLimit(store.likeCustomer, 999))
            }

            containerView.findViewById<TextView>(CuppingViewIds.tvDiscountBadge)?.run {
                this.text = store.discountText
            }

            containerView.findViewById<TextView>(CuppingViewIds.tvSaveBadge)?.run {
                this.text = store.rewardText
            }

            containerView.findViewById<TextView>(CuppingViewIds.tvDescription)?.run {
                this.text = store.description
            }
            containerView.findViewById<TextView>(CuppingViewIds.tvStoreType)?.run {
                this.text = store.storeTypeText
            }
            containerView.findViewById<TextView>(CuppingViewIds.tvCoupon)?.run {
                // A null coupon text becomes an empty string before HTML parsing, because fromHtml
                // takes a non-null source.
                this.text = HtmlCompat.fromHtml(store.couponText ?: "", FROM_HTML_MODE_COMPACT)
            }
            containerView.findViewById<TextView>(CuppingViewIds.tvPickUpSale)?.run {
                this.text = HtmlCompat.fromHtml(store.pickupDiscountText ?: "", FROM_HTML_MODE_COMPACT)
            }

            // From here on, only visibility changes; every text was already set above, including
            // the ones that end up hidden.
            containerView.findViewById<TextView>(CuppingViewIds.tvDiscountBadge)?.run {
                visibility = if (store.discountText.isNullOrEmpty()) View.GONE else View.VISIBLE
            }

            containerView.findViewById<TextView>(CuppingViewIds.tvSaveBadge)?.run {
                visibility = if (store.rewardText.isNullOrEmpty()) View.GONE else View.VISIBLE
            }

            containerView.findViewById<ImageView>(CuppingViewIds.ivReady)?.run {
                // Anything other than exactly 1 shows the ready image, so a value of 0 or 2 shows
                // it and 1 hides it.
                visibility = if (store.enableReception != 1) View.VISIBLE else View.GONE
            }

            containerView.findViewById<TextView>(CuppingViewIds.tvMenu)?.run {
                visibility = if (store.recommendMenuText.isNullOrEmpty()) View.GONE else View.VISIBLE
            }

            containerView.findViewById<ImageView>(CuppingViewIds.ivReview)?.run {
                // The review icon and text share one rule: a null review or a count of 0 hides
                // both, and a count of 1 shows them.
                visibility = if ((store.review?.count ?: 0) >  0) View.VISIBLE else View.GONE
            }

            containerView.findViewById<TextView>(CuppingViewIds.tvReview)?.run {
                visibility = if ((store.review?.count ?: 0) >  0) View.VISIBLE else View.GONE
            }

            containerView.findViewById<ImageView>(CuppingViewIds.ivFrequenter)?.run {
                // Frequenter views appear from 10 likes up, so 9 hides them and 10 shows them; the
                // dot below uses the same threshold.
                visibility = if (store.likeCustomer < 10) View.GONE else View.VISIBLE
            }

            containerView.findViewById<TextView>(CuppingViewIds.tvFrequenterCount)?.run {
                visibility = if (store.likeCustomer < 10) View.GONE else View.VISIBLE
            }

            containerView.findViewById<ImageView>(CuppingViewIds.ivDot)?.run {
                // The dot separates the menu text from the review or frequenter info, so it needs
                // both. For example, menu text with a review count of 0 and 9 likes hides it,
                // while the same text with 10 likes shows it.
                visibility = if (store.recommendMenuText.isNullOrEmpty()) {
                    View.GONE
                } else if ((store.review?.count ?: 0) > 0 || store.likeCustomer >= 10) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }

            containerView.findViewById<TextView>(CuppingViewIds.tvDescription)?.run {
                visibility = if (store.description.isNullOrEmpty()) View.GONE else View.VISIBLE
            }

            containerView.findViewById<TextView>(CuppingViewIds.tvStoreType)?.run {
                visibility = if (store.storeTypeText.isNullOrEmpty()) View.GONE else View.VISIBLE
            }

            containerView.findViewById<TextView>(CuppingViewIds.tvCoupon)?.run {
                visibility = if (store.couponText.isNullOrEmpty()) View.GONE else View.VISIBLE
            }

            containerView.findViewById<TextView>(CuppingViewIds.tvPickUpSale)?.run {
                visibility = if (store.pickupDiscountText.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
        }
    }
}
