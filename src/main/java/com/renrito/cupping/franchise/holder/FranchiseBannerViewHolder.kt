/*
 * Shows one ResBannersImage in a franchise home main banner row: Glide loads its image, and its
 * title and subtitle are shown or hidden by content. bindView stores the banner's link in linkUrl.
 * The click listener set in init passes whatever linkUrl holds at tap time to
 * DeepLinks.setDeepLink, so a tap before any bind passes null.
 */
package com.renrito.cupping.franchise.holder

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.renrito.cupping.CuppingViewIds
import com.renrito.cupping.R
import com.renrito.cupping.extension.onClick
import com.renrito.cupping.network.response.ResBannersImage
import com.renrito.cupping.util.DeepLinks
import kotlinx.android.extensions.LayoutContainer

class FranchiseBannerViewHolder constructor(context: Context, containerView: View, requestManager: RequestManager)
    : RecyclerView.ViewHolder(containerView), LayoutContainer {

    override val containerView: View = containerView

    var requestManager: RequestManager

    var context: Context

    /**
     * Overwritten on each non-null bind, and set to null when the banner has no link.
     */
    private var linkUrl: String? = null

    init {
        this.context = context
        this.requestManager = requestManager

        containerView.onClick { DeepLinks.setDeepLink(this.context, linkUrl) }
    }

    fun bindView(banner: ResBannersImage?) {
        banner?.let {
            linkUrl = it.link
            // The image is center-cropped, and the no-image drawable shows both while loading and
            // when the load fails. Glide's into() cancels the earlier request on this ImageView,
            // so a recycled row does not receive a stale image.
            containerView.findViewById<ImageView>(CuppingViewIds.ivFranchiseHomeMainBannerItem)?.let {
                requestManager
                        .load(banner.url)
                        .centerCrop()
                        .placeholder(R.drawable.img_store_noimage)
                        .error(R.drawable.img_store_noimage)
                        .into(it)
            }
            containerView.findViewById<TextView>(CuppingViewIds.tvFranchiseHomeMainBannerItemTitle)?.let {
                it.text = banner.title
            }
            // Title and subtitle are hidden when null or empty. A null banner skips all of this,
            // and the row keeps its previous contents and link.
            containerView.findViewById<TextView>(CuppingViewIds.tvFranchiseHomeMainBannerItemTitle)?.let {
                it.visibility = if (banner.title.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
            containerView.findViewById<TextView>(CuppingViewIds.tvFranchiseHomeMainBannerItemSubTitle)?.let {
                it.text = banner.subTitle
            }
            containerView.findViewById<TextView>(CuppingViewIds.tvFranchiseHomeMainBannerItemSubTitle)?.let {
                it.visibility = if (banner.subTitle.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
        }
    }
}
