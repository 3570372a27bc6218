/*
 * Shows one ResBannersImage as a franchise home recommendation item, and a tap opens its link
 * through DeepLinks.setDeepLink just as in the main banner holder. The image shape depends on the
 * banner's texts. With no title and no subtitle, the image takes a fixed 1:0.985 ratio and the
 * text container is hidden. Otherwise the ratio read from the layout at construction is restored.
 * Because both branches write the ratio, a recycled row never keeps the shape of the banner it
 * showed before.
 */
package com.renrito.cupping.franchise.holder

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.renrito.cupping.CuppingViewIds
import com.renrito.cupping.R
import com.renrito.cupping.extension.onClick
import com.renrito.cupping.network.response.ResBannersImage
import com.renrito.cupping.util.DeepLinks
import kotlinx.android.extensions.LayoutContainer

class FranchiseRecommendViewHolder constructor(context: Context, containerView: View, requestManager: RequestManager)
    : RecyclerView.ViewHolder(containerView), LayoutContainer {

    override val containerView: View = containerView

    var requestManager: RequestManager

    var context: Context

    /**
     * Set from the banner on each non-null bind and read by the click listener when the row is
     * tapped. It is null until the first bind.
     */
    private var linkUrl: String? = null

    // The image ratio from the layout, restored for banners that have texts.
    private val defaultImageRatio: String? = containerView.findViewById<ImageView>(CuppingViewIds.ivFranchiseHomeRecommendItem)
            ?.let { (it.layoutParams as? ConstraintLayout.LayoutParams)?.dimensionRatio }

    init {
        this.context = context
        this.requestManager = requestManager

        containerView.onClick { DeepLinks.setDeepLink(this.context, linkUrl) }
    }

    fun bindView(banner: ResBannersImage?) {
        banner?.let {
            linkUrl = it.link
            // With neither title nor subtitle, the image gets its own aspect ratio.
            if (it.title.isNullOrEmpty() && it.subTitle.isNullOrEmpty()) {
                // The cast below assumes the image's parent is a ConstraintLayout. If it is not,
                // the cast throws ClassCastException instead of skipping.
                if (containerView.findViewById<ImageView>(CuppingViewIds.ivFranchiseHomeRecommendItem) != null) {
                    val constraintParams: ConstraintLayout.LayoutParams = containerView.findViewById<ImageView>(CuppingViewIds.ivFranchiseHomeRecommendItem).layoutParams as ConstraintLayout.LayoutParams
                    // Width:height ratio, so height is 0.985 × width. For example, 200px wide
                    // gives 197px tall. Banners with texts get the layout's ratio back below.
                    constraintParams.dimensionRatio = "1:0.985"
                    // Assigning layoutParams back, rather than only changing the object, makes the
                    // view request a new layout, so the new ratio takes effect.
                    containerView.findViewById<ImageView>(CuppingViewIds.ivFranchiseHomeRecommendItem).layoutParams = constraintParams
                }
            } else {
                containerView.findViewById<ImageView>(CuppingViewIds.ivFranchiseHomeRecommendItem)?.let { iv ->
                    val params = iv.layoutParams as ConstraintLayout.LayoutParams
                    // defaultImageRatio is null when the image view or its ConstraintLayout params
                    // were missing at construction, and in that case null is written here.
                    params.dimensionRatio = defaultImageRatio
                    iv.layoutParams = params
                }
            }

            containerView.findViewById<ImageView>(CuppingViewIds.ivFranchiseHomeRecommendItem)?.let {
                // No centerCrop is applied, unlike in the main banner, so scaling follows the
                // ImageView's own scaleType. The no-image drawable covers both loading and
                // failure.
                requestManager
                        .load(banner.url)
                        .placeholder(R.drawable.img_store_noimage)
                        .error(R.drawable.img_store_noimage)
                        .into(it)
            }
            containerView.findViewById<TextView>(CuppingViewIds.tvFranchiseHomeRecommendItem)?.let {
                it.text = banner.title
            }
            containerView.findViewById<TextView>(CuppingViewIds.tvFranchiseHomeRecommendItemSub)?.let {
                it.text = banner.subTitle
            }
            containerView.findViewById<TextView>(CuppingViewIds.tvFranchiseHomeRecommendItem)?.let {
                it.visibility = if (banner.title.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
            containerView.findViewById<TextView>(CuppingViewIds.tvFranchiseHomeRecommendItemSub)?.let {
                it.visibility = if (banner.subTitle.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
            containerView.findViewById<ConstraintLayout>(CuppingViewIds.clFranchiseHomeRecommendTitleContainer)?.let {
                // Hidden under the same condition that picks the fixed-ratio branch above, so a
                // banner without texts shows the image alone.
                it.visibility = if (banner.title.isNullOrEmpty() && banner.subTitle.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
        }
    }
}
