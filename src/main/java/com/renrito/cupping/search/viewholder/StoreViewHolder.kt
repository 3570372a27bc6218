/*
 * Fills one search-result store row from a Store: loads the image through the injected Glide
 * RequestManager, fills the text fields, and then hides or shows each part from the same values.
 * The bound Store is kept in data, so the single click listener set at construction opens the
 * detail of whichever store was bound last.
 */
package com.renrito.cupping.search.viewholder

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.renrito.cupping.R
import com.renrito.cupping.extension.onClick
import com.renrito.cupping.network.response.Store
import com.renrito.cupping.search.presenter.SearchPresenter
import com.renrito.cupping.util.CuppingUtil
import kotlinx.android.extensions.LayoutContainer

class StoreViewHolder(var context: Context, override val containerView: View, var presenter: SearchPresenter, var requestManager: RequestManager)
    : RecyclerView.ViewHolder(containerView), LayoutContainer {

    /**
     * Read by the click listener and by the visibility rules below, so it must be assigned before
     * they run.
     */
    private var data: Store? = null

    init {
        // Set once per holder and not per bind, so a recycled row opens the store most recently
        // bound to it.
        containerView.onClick {
            data?.also {
                presenter.goStoreDetail(it.id.toString())
            }
        }
    }

    fun bindView(item: Store?) {
        // A null item changes nothing, so the row and data keep the previous store's content.
        if (item != null) {
            data = item
            containerView.findViewById<ImageView>(R.id.ivStore)?.apply {
                // The same placeholder drawable shows while loading and on error.
                requestManager.load(item.imageUrl)
                    .centerCrop()
                    .placeholder(R.drawable.img_bn_noimage_no_11)
                    .error(R.drawable.img_bn_noimage_no_11)
                    .into(this)
            }
            containerView.findViewById<TextView>(R.id.tvStore)?.apply {
                text = item.name
            }
            containerView.findViewById<TextView>(R.id.tvMenu)?.apply {
                text = item.recommendMenuText
            }
            containerView.findViewById<TextView>(R.id.tvReview)?.apply {
                // The template gets the review point and the review count, with 999 passed as the
                // limit to CuppingUtil.setCountToStringWithLimit; a null review gives count 0, and
                // the result is parsed as HTML.
                text = HtmlCompat.fromHtml(
                    this@StoreViewHolder.context.getString(
                        R.string.template_review_description,
                        item.review?.point,
                        CuppingUtil.setCountToStringWithLimit(
                            item.review?.count ?: 0,
                            999
                        )
                    ), HtmlCompat.FROM_HTML_MODE_COMPACT
                )
            }
            containerView.findViewById<TextView>(R.id.tvFrequenterCount)?.apply {
                // The frequenter count goes through the same 999 limit.
                text = this@StoreViewHolder.context.getString(
                    R.string.template_frequenter_counter,
                    CuppingUtil.setCountToStringWithLimit(
                        item.likeCustomer,
                        999
                    )
                )
            }
            containerView.findViewById<TextView>(R.id.tvDiscountBadge)?.apply {
                text = item.discountText
            }
            containerView.findViewById<TextView>(R.id.tvSaveBadge)?.apply {
                text = item.rewardText
            }
            containerView.findViewById<TextView>(R.id.tvDescription)?.apply {
                text = item.description
            }
            containerView.findViewById<TextView>(R.id.tvStoreType)?.apply {
                text = item.storeTypeText
            }
            containerView.findViewById<TextView>(R.id.tvCoupon)?.apply {
                // Null coupon text becomes an empty string before HTML parsing.
                text = HtmlCompat.fromHtml(
                    item.couponText ?: "",
                    HtmlCompat.FROM_HTML_MODE_COMPACT
                )
            }
            containerView.findViewById<TextView>(R.id.tvPickUpSale)?.apply {
                text = HtmlCompat.fromHtml(
                    item.pickupDiscountText ?: "",
                    HtmlCompat.FROM_HTML_MODE_COMPACT
                )
            }

            // isEmpty() != false is true for both null and empty strings, so either hides the
            // badge; "10%" shows it.
            containerView.findViewById<TextView>(R.id.tvDiscountBadge)?.apply {
                visibility = if (data?.discountText?.isEmpty() != false) View.GONE else View.VISIBLE
            }
            containerView.findViewById<TextView>(R.id.tvSaveBadge)?.apply {
                visibility = if (data?.rewardText?.isEmpty() != false) View.GONE else View.VISIBLE
            }
            containerView.findViewById<ImageView>(R.id.ivReady)?.apply {
                // Only enableReception equal to 1 hides the ivReady image; 0 or a null data shows
                // it.
                visibility = if (data?.enableReception == 1) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            }
            containerView.findViewById<TextView>(R.id.tvMenu)?.apply {
                visibility = if (data?.recommendMenuText?.isEmpty() != false) View.GONE else View.VISIBLE
            }
            containerView.findViewById<ImageView>(R.id.ivReview)?.apply {
                // A null review counts as 0, so the icon and text show only for a count of at
                // least 1.
                visibility = if ((data?.review?.count ?: 0) <= 0) View.GONE else View.VISIBLE
            }
            containerView.findViewById<TextView>(R.id.tvReview)?.apply {
                visibility = if ((data?.review?.count ?: 0) <= 0) View.GONE else View.VISIBLE
            }
            containerView.findViewById<ImageView>(R.id.ivFrequenter)?.apply {
                // Threshold 10: likeCustomer 9 hides the icon and count, 10 shows them.
                visibility = if ((data?.likeCustomer ?: 0) < 10) View.GONE else View.VISIBLE
            }
            containerView.findViewById<TextView>(R.id.tvFrequenterCount)?.apply {
                visibility = if ((data?.likeCustomer ?: 0) < 10) View.GONE else View.VISIBLE
            }
            // The dot separates the menu text from review or frequenter info, so both must be shown
            containerView.findViewById<ImageView>(R.id.ivDot)?.apply {
                // Example: menu "Latte", review count 0, likeCustomer 12 gives VISIBLE; the same
                // menu with count 0 and likeCustomer 5 gives GONE.
                visibility = if (data?.recommendMenuText?.isEmpty() != false) {
                    View.GONE
                } else if ((data?.review?.count ?: 0) > 0 || (data?.likeCustomer ?: 0) >= 10) {
                     View.VISIBLE
                } else {
                    View.GONE
                }
            }
            containerView.findViewById<TextView>(R.id.tvDescription)?.apply {
                visibility = if (data?.description?.isEmpty() != false) View.GONE else View.VISIBLE
            }
            containerView.findViewById<TextView>(R.id.tvStoreType)?.apply {
                visibility = if (data?.storeTypeText?.isEmpty() != false) View.GONE else View.VISIBLE
            }
            containerView.findViewById<TextView>(R.id.tvCoupon)?.apply {
                visibility = if (data?.couponText?.isEmpty() != false) View.GONE else View.VISIBLE
            }
            containerView.findViewById<TextView>(R.id.tvPickUpSale)?.apply {
                // The null-or-empty check tests the raw text, so markup that renders to nothing
                // still shows the view.
                visibility = if (data?.pickupDiscountText?.isEmpty() != false) View.GONE else View.VISIBLE
            }
        }
    }
}
