/*
 * Binds one delivery store record to a list row and opens the store's detail screen when the row
 * is tapped. The constructor registers the click handler once. Each call to bindView stores the
 * record for that handler, loads the image through the supplied Glide RequestManager and fills the
 * text views. A second pass then sets each view's visibility from whether its source value is
 * present. Views are looked up by id on every bind, and any view that is not found is skipped.
 */
package com.renrito.cupping.brand.holder

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.RequestManager
import com.renrito.cupping.CuppingViewIds
import com.renrito.cupping.R
import com.renrito.cupping.extension.onClick
import com.renrito.cupping.network.response.ResDeliveryStore
import com.renrito.cupping.screen.delivery.store.storedetail.activity.StoreDetailedActivity

import kotlinx.android.extensions.LayoutContainer

/**
 * context is used both to start the detail activity and to format string resources, and
 * requestManager loads the store image.
 */
class StoreViewHolder(
    val context: Context,
    override val containerView: View,
    val requestManager: RequestManager
) : RecyclerView.ViewHolder(containerView), LayoutContainer {

    /**
     * Holds the last bound record and stays uninitialized until the first non-null bindView, which
     * is why the click handler checks isInitialized.
     */
    private lateinit var mData: ResDeliveryStore

    init {
        containerView.onClick {
            // A tap before any bind does nothing, since reading an uninitialized lateinit property
            // would throw.
            if (::mData.isInitialized) {
                Intent(context, StoreDetailedActivity::class.java).apply {
                    // The numeric id is sent as a String extra under the key "id".
                    this@apply.putExtra("id", mData.id.toString())
                    context.startActivity(this@apply)
                }

            }
        }
    }

    /**
     * A null record returns without touching any view or mData, so the row keeps showing whatever
     * was bound before, and a tap opens that store.
     */
    fun bindView(data: ResDeliveryStore?) {
        data?.also {
            mData = it

            // The no-image drawable is shown while the image loads and again if loading fails.
            containerView.findViewById<ImageView>(CuppingViewIds.ivStore)?.apply {
                requestManager.load(data.imageUrl)
                    .centerCrop()
                    .placeholder(R.drawable.img_store_noimage)
                    .error(R.drawable.img_store_noimage)
                    .into(this)
            }

            containerView.findViewById<TextView>(CuppingViewIds.tvStore)?.apply {
                setText(data.name)
            }

            containerView.findViewById<TextView>(CuppingViewIds.tvMenu)?.apply {
                setText(data.recommendMenuText)
            }

            containerView.findViewById<TextView>(CuppingViewIds.tvReview)?.apply {
                // point and count are formatted into the review_description resource, possibly as
                // null, and the result is parsed as HTML in compact mode so any markup in the
                // resource is rendered.
                setText(
                    HtmlCompat.fromHtml(
                        this@StoreViewHolder.context.getString(
                            R.string.review_description,
                            data.review?.point,
                            data.review?.count
                        ),
                        HtmlCompat.FROM_HTML_MODE_COMPACT
                    )
                )
            }

            containerView.findViewById<TextView>(CuppingViewIds.tvFrequenterCount)?.apply {
                // Counts above 999 are capped in the text, so 1500 shows "999+" and 42 shows "42".
                val likeCustomer =
                    if (data.likeCustomer > 999) "999+" else data.likeCustomer.toString()
                setText(this@StoreViewHolder.context.getString(R.string.template_frequenter_counter, likeCustomer))
            }

            containerView.findViewById<TextView>(CuppingViewIds.tvDiscountBadge)?.apply {
                setText(data.discountText)
            }

            containerView.findViewById<TextView>(CuppingViewIds.tvSaveBadge)?.apply {
                setText(data.rewardText)
            }

            containerView.findViewById<TextView>(CuppingViewIds.tvDescription)?.apply {
                setText(data.description)
            }

            containerView.findViewById<TextView>(CuppingViewIds.tvStoreType)?.apply {
                setText(data.storeTypeText)
            }

            containerView.findViewById<TextView>(CuppingViewIds.tvCoupon)?.apply {
                // A null coupon text becomes an empty string before HTML parsing, and the view is
                // hidden further down in that case.
                setText(HtmlCompat.fromHtml(data.couponText?:"", HtmlCompat.FROM_HTML_MODE_COMPACT))
            }

            containerView.findViewById<TextView>(CuppingViewIds.tvPickUpSale)?.apply {
                setText(HtmlCompat.fromHtml(data.pickupDiscountText?:"", HtmlCompat.FROM_HTML_MODE_COMPACT))
            }

            // Visibility pass: each view below is shown only when its source value is present, and
            // null and empty strings both count as absent.
            containerView.findViewById<TextView>(CuppingViewIds.tvDiscountBadge)?.apply {
                setVisibility(if (data.discountText?.isNotEmpty() == true) View.VISIBLE else View.GONE)
            }

            containerView.findViewById<TextView>(CuppingViewIds.tvSaveBadge)?.apply {
                setVisibility(if (data.rewardText?.isNotEmpty() == true) View.VISIBLE else View.GONE)
            }

            containerView.findViewById<ImageView>(CuppingViewIds.ivReady)?.apply {
                // This works the other way round from the rest: the image shows for any
                // enableReception other than 1, such as 0 or 2, and hides only for 1.
                setVisibility(if (data.enableReception == 1) View.GONE else View.VISIBLE)
            }

            containerView.findViewById<TextView>(CuppingViewIds.tvMenu)?.apply {
                setVisibility(if (data.recommendMenuText?.isNotEmpty() == true) View.VISIBLE else View.GONE)
            }

            containerView.findViewById<ImageView>(CuppingViewIds.ivReview)?.apply {
                // A null review counts as zero, which hides both the review icon and its text.
                setVisibility(if ((data.review?.count ?: 0) > 0) View.VISIBLE else View.GONE)
            }

            containerView.findViewById<TextView>(CuppingViewIds.tvReview)?.apply {
                setVisibility(if ((data.review?.count ?: 0) > 0) View.VISIBLE else View.GONE)
            }

            containerView.findViewById<ImageView>(CuppingViewIds.ivFrequenter)?.apply {
                setVisibility(if (data.likeCustomer > 0) View.VISIBLE else View.GONE)
            }

            containerView.findViewById<TextView>(CuppingViewIds.tvFrequenterCount)?.apply {
                setVisibility(if (data.likeCustomer > 0) View.VISIBLE else View.GONE)
            }

            // shown only when menu text and review or frequenter info are both present
            containerView.findViewById<ImageView>(CuppingViewIds.ivDot)?.apply {
                // Elvis binds tighter than >, so the review term reads (count ?: 0) > 0. With menu
                // text present, 0 reviews and likeCustomer 3 the dot is VISIBLE, while empty menu
                // text gives GONE whatever the counts.
                setVisibility(if (data.recommendMenuText?.isNotEmpty() == true  && ((data.review?.count ?:0 > 0) || data.likeCustomer > 0)) View.VISIBLE else View.GONE)
            }

            containerView.findViewById<TextView>(CuppingViewIds.tvDescription)?.apply {
                setVisibility(if (data.description?.isNotEmpty() == true) View.VISIBLE else View.GONE)
            }

            containerView.findViewById<TextView>(CuppingViewIds.tvStoreType)?.apply {
                setVisibility(if (data.storeTypeText?.isNotEmpty() == true) View.VISIBLE else View.GONE)
            }

            containerView.findViewById<TextView>(CuppingViewIds.tvCoupon)?.apply {
                setVisibility(if (data.couponText?.isNotEmpty() == true) View.VISIBLE else View.GONE)
            }

            containerView.findViewById<TextView>(CuppingViewIds.tvPickUpSale)?.apply {
                setVisibility(if (data.pickupDiscountText?.isNotEmpty() == true) View.VISIBLE else View.GONE)
            }

        }
    }
}
