/*
 * Binds a ResTemplateItem into a brand card row. The main image sits in a MaterialCardView that is
 * shown before each load and hidden by Template34ImageListener if Glide fails. The brand, when
 * present, supplies a background image, a review rate, review and like counts, and coupon HTML.
 * The visibility of the review, customer and coupon groups is recomputed on every bind, with
 * counts read as 0 and coupon text as empty when there is no brand. Taps are wired once in init
 * and open the last bound item's link through DeepLinks.
 */
package com.renrito.cupping.template.holder

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.google.android.material.card.MaterialCardView
import com.renrito.cupping.CuppingViewIds
import com.renrito.cupping.R
import com.renrito.cupping.extension.onClick
import com.renrito.cupping.network.response.ResTemplateItem
import com.renrito.cupping.util.CuppingUtil
import com.renrito.cupping.util.DeepLinks
import kotlinx.android.extensions.LayoutContainer

class Template34ItemViewHolder(val context: Context, override val containerView: View, val requestManager: RequestManager) : RecyclerView.ViewHolder(containerView), LayoutContainer {

    /**
     * Set by bindView and read at tap time. The isInitialized check ignores taps that come before
     * the first non-null bind.
     */
    private lateinit var data: ResTemplateItem

    init {
        containerView.onClick {
            if (this::data.isInitialized) {
                DeepLinks.setDeepLink(context, data.link)
            }
        }
    }

    fun bindView(data: ResTemplateItem?) {
        data?.let {
            this.data = it

            containerView.findViewById<ImageView?>(CuppingViewIds.ivTemplate34ItemBI)?.let { iv ->
                containerView.findViewById<MaterialCardView?>(CuppingViewIds.cvTemplate34ItemBI)?.let { v -> v.visibility = View.VISIBLE }
                requestManager.load(data.image)
                        .addListener(Template34ImageListener(it, this))
                        .into(iv)
            }
            containerView.findViewById<TextView?>(CuppingViewIds.tvTemplate34ItemTitle)?.text = data.title
            // A null or empty title sets the title view to GONE.
            containerView.findViewById<TextView?>(CuppingViewIds.tvTemplate34ItemTitle)?.visibility = if (data.title.isNullOrEmpty()) View.GONE else View.VISIBLE

            data.item?.brand?.let { brand ->
                containerView.findViewById<ImageView?>(CuppingViewIds.ivTemplate34ItemBG)?.let { iv ->
                    requestManager.load(brand.subImage)
                            .placeholder(R.drawable.img_bn_noimage_no_11)
                            .error(R.drawable.img_bn_noimage_no_11)
                            .into(iv)
                }

                containerView.findViewById<TextView?>(CuppingViewIds.tvTemplate34ItemReviewRate)?.text = "${brand.reviewPoint}"
                // Both counts go through CuppingUtil.setCountToStringWithLimit with a limit of 999
                // before being placed in their format strings.
                containerView.findViewById<TextView?>(CuppingViewIds.tvTemplate34ItemReviewCount)?.text = context.getString(R.string.template34_review_count, CuppingUtil.setCountToStringWithLimit(brand.reviewCount, 999))
                containerView.findViewById<TextView?>(CuppingViewIds.tvTemplate34ItemCustomerCount)?.text = context.getString(R.string.template34_like_customer_count, CuppingUtil.setCountToStringWithLimit(brand.likeCustomer, 999))
                // couponText is parsed as HTML in compact mode, and a null value is parsed as an
                // empty string.
                containerView.findViewById<TextView?>(CuppingViewIds.tvTemplate34ItemCoupon)?.text = HtmlCompat.fromHtml(brand.couponText
                        ?: "", HtmlCompat.FROM_HTML_MODE_COMPACT)
            } ?: containerView.findViewById<ImageView?>(CuppingViewIds.ivTemplate34ItemBG)?.let { iv ->
                requestManager.clear(iv)
            }

            // The review icon, rate and count are GONE when reviewCount is 0 or less, so they give
            // up their space.
            containerView.findViewById<ImageView?>(CuppingViewIds.ivTemplate34ItemReview)?.visibility = (data.item?.brand?.reviewCount ?: 0).let { if (it <= 0) View.GONE else View.VISIBLE }
            containerView.findViewById<TextView?>(CuppingViewIds.tvTemplate34ItemReviewRate)?.visibility = (data.item?.brand?.reviewCount ?: 0).let { if (it <= 0) View.GONE else View.VISIBLE }
            containerView.findViewById<TextView?>(CuppingViewIds.tvTemplate34ItemReviewCount)?.visibility = (data.item?.brand?.reviewCount ?: 0).let { if (it <= 0) View.GONE else View.VISIBLE }

            // The customer views use INVISIBLE, which keeps their space, and they need at least 10
            // likes: likeCustomer 9 hides them and 10 shows them.
            containerView.findViewById<ImageView?>(CuppingViewIds.ivTemplate34ItemCustomer)?.visibility = (data.item?.brand?.likeCustomer ?: 0).let { if (it < 10) View.INVISIBLE else View.VISIBLE }
            containerView.findViewById<TextView?>(CuppingViewIds.tvTemplate34ItemCustomerTitle)?.visibility = (data.item?.brand?.likeCustomer ?: 0).let { if (it < 10) View.INVISIBLE else View.VISIBLE }
            containerView.findViewById<TextView?>(CuppingViewIds.tvTemplate34ItemCustomerCount)?.visibility = (data.item?.brand?.likeCustomer ?: 0).let { if (it < 10) View.INVISIBLE else View.VISIBLE }

            // The container hides only when both groups are hidden. For example, reviewCount 0
            // with likeCustomer 12 keeps it visible, while reviewCount 0 with likeCustomer 9 makes
            // it INVISIBLE.
            containerView.findViewById<ConstraintLayout?>(CuppingViewIds.clTemplate34ItemReviewContainer)?.visibility = if ((data.item?.brand?.reviewCount
                            ?: 0) <= 0 && (data.item?.brand?.likeCustomer ?: 0) < 10) View.INVISIBLE else View.VISIBLE
            containerView.findViewById<ConstraintLayout?>(CuppingViewIds.clTemplate34ItemCouponContainer)?.visibility = if (data.item?.brand?.couponText.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    }


    // Hides the image card when the image fails to load.
    private class Template34ImageListener(private val item: ResTemplateItem, private val holder: Template34ItemViewHolder) : RequestListener<Drawable> {

        override fun onLoadFailed(e: GlideException?, model: Any?, target: com.bumptech.glide.request.target.Target<Drawable?>?, isFirstResource: Boolean): Boolean {
            holder.containerView.findViewById<MaterialCardView?>(CuppingViewIds.cvTemplate34ItemBI)?.let { it.visibility = View.GONE }
            // Returning false lets Glide carry on with its own failure handling for the target
            // after the card is hidden.
            return false
        }

        override fun onResourceReady(resource: Drawable?, model: Any?, target: com.bumptech.glide.request.target.Target<Drawable?>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
            // Returning false lets Glide put the drawable into the ImageView as usual.
            return false
        }
    }
}
