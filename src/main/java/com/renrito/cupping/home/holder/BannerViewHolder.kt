/*
 * Shows one template banner image and opens its link when tapped. bindView stores the item for the
 * click listener registered in init, which passes the link to DeepLinks.setDeepLink; until an item
 * is bound, taps do nothing.
 */
package com.renrito.cupping.home.holder

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.renrito.cupping.R
import com.renrito.cupping.extension.onClick
import com.renrito.cupping.home.HomePresenter
import com.renrito.cupping.network.response.ResTemplateItem
import com.renrito.cupping.util.DeepLinks
import com.renrito.cupping.util.DisplayUtils
import kotlinx.android.extensions.LayoutContainer

class BannerViewHolder(var context: Context, override val containerView: View, var presenter: HomePresenter) : RecyclerView.ViewHolder(containerView), LayoutContainer {
    private var data: ResTemplateItem? = null

    init {
        containerView.onClick {
            data?.let {
                DeepLinks.setDeepLink(this@BannerViewHolder.context, it.link)
            }
        }
    }

    fun bindView(item: ResTemplateItem?) {
        item?.run {
            this@BannerViewHolder.data = item

            // A null or empty image hides the banner view completely. Otherwise Glide loads the
            // image with a center crop followed by rounded corners of 15 dp converted to pixels,
            // so the corners are cut on the already cropped image.
            if (!image.isNullOrEmpty()) {
                containerView.findViewById<ImageView>(R.id.ivBanner)?.let {
                    Glide.with(context)
                            .load(item.image)
                            .transform(CenterCrop(), RoundedCorners(DisplayUtils.convertDpToPx(15).toInt()))
                            .into(it)
                }

                containerView.findViewById<ImageView>(R.id.ivBanner)?.visibility = View.VISIBLE
            } else {
                containerView.findViewById<ImageView>(R.id.ivBanner)?.visibility = View.GONE
            }
        }
    }
}
