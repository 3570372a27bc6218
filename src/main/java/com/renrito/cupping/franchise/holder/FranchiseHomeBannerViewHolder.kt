/*
 * Shows one banner row: bindView stores the item's link, loads its image through the shared Glide
 * RequestManager and fills or hides the title and subtitle. The click block set once in init reads
 * linkUrl when tapped, so a reused holder opens the link from its latest bind.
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

class FranchiseHomeBannerViewHolder(
    var context: Context,
    override val containerView: View,
    var requestManager: RequestManager
) : RecyclerView.ViewHolder(containerView), LayoutContainer {

    private var linkUrl: String? = null

    init {
        containerView.onClick {
            DeepLinks.setDeepLink(context, linkUrl)
        }
    }

    fun bindView(item: ResBannersImage?) {
        // A null item changes nothing, so a reused holder keeps its previous link, image and
        // texts.
        item?.let {
            linkUrl = it.link

            // Views missing from the layout are skipped, and one fallback drawable covers both
            // loading and failure.
            containerView.findViewById<ImageView>(CuppingViewIds.ivFranchiseHomeBannerItem)?.let { iv ->
                requestManager
                    .load(it.url)
                    .centerCrop()
                    .placeholder(R.drawable.img_bn_noimage_no_12)
                    .error(R.drawable.img_bn_noimage_no_12)
                    .into(iv)
            }

            containerView.findViewById<TextView>(CuppingViewIds.tvFranchiseHomeBannerItemTitle)?.apply {
                text = it.title
            }

            // Null or empty titles are hidden so no blank line takes space, and the subtitle below
            // follows the same rule.
            containerView.findViewById<TextView>(CuppingViewIds.tvFranchiseHomeBannerItemTitle)?.apply {
                visibility =
                    if (it.title.isNullOrEmpty()) View.GONE else View.VISIBLE
            }

            containerView.findViewById<TextView>(CuppingViewIds.tvFranchiseHomeBannerItemSubTitle)?.apply {
                text = it.subTitle
            }

            containerView.findViewById<TextView>(CuppingViewIds.tvFranchiseHomeBannerItemSubTitle)?.apply {
                visibility =
                    if (it.subTitle.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
        }
    }
}
