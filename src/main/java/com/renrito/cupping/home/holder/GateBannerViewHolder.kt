/*
 * Binds the home gate banner row. It casts the item to KakaoPlusBannerItem and loads a fixed
 * drawable into the banner image with Glide. The image opens the banner's link through the
 * presenter only when a link is present.
 */
package com.renrito.cupping.home.holder

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.renrito.cupping.CuppingViewIds
import com.renrito.cupping.R
import com.renrito.cupping.extension.onClick
import com.renrito.cupping.gate.item.GateItem
import com.renrito.cupping.gate.item.KakaoPlusBannerItem
import com.renrito.cupping.home.HomePresenter

class GateBannerViewHolder(context: Context, containerView: View, presenter: HomePresenter) : BaseViewHolder(context, containerView, presenter) {

    override fun bindView(data: GateItem) {
        val banner = (data as KakaoPlusBannerItem)

        containerView.findViewById<ImageView>(CuppingViewIds.ivBanner)?.let {
            Glide.with(context)
                .load(R.drawable.main_banner_image)
                .into(it)
        }

        // The listener is cleared first so that a recycled holder, bound earlier to a linked
        // banner, does not keep opening that old link when the new banner has none.
        containerView.findViewById<ImageView>(CuppingViewIds.ivBanner)?.setOnClickListener(null)
        banner.link?.let { link ->
            containerView.findViewById<ImageView>(CuppingViewIds.ivBanner).onClick() { presenter.goWebBrowser(link) }
        }
    }
}
