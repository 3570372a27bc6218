/*
 * Binds a search-list banner: loads its image into ivBanner with Glide, rounding corners by 15 dp
 * converted to pixels, hides the image when the URL is null or empty, and sends taps to the
 * presenter with the banner link.
 */
package com.renrito.cupping.search.viewholder

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.renrito.cupping.R
import com.renrito.cupping.extension.onClick
import com.renrito.cupping.search.guide.SearchBannerGuide
import com.renrito.cupping.search.guide.SearchGuide
import com.renrito.cupping.search.presenter.SearchPresenter
import com.renrito.cupping.util.DisplayUtils

class BannerViewHolder(context: Context, containerView: View, presenter: SearchPresenter)
    : SearchViewHolder(context, containerView, presenter) {

    override fun bindView(data: SearchGuide) {
        // The cast throws ClassCastException if any SearchGuide other than SearchBannerGuide is
        // passed.
        val resSearchBanner = (data as SearchBannerGuide).resSearchBanner

        // A null banner skips everything, so the view keeps its previous visibility and click
        // handler.
        resSearchBanner?.let { banner ->
            if (banner.imageUrl?.isNotEmpty() == true) {
                containerView.findViewById<ImageView>(R.id.ivBanner)?.also { iv ->
                    Glide.with(context)
                        .load(banner.imageUrl)
                        .transform(RoundedCorners(DisplayUtils.convertDpToPx(15).toInt()))
                        .into(iv)
                }
                containerView.findViewById<ImageView>(R.id.ivBanner)?.visibility = View.VISIBLE
            } else {
                containerView.findViewById<ImageView>(R.id.ivBanner)?.visibility = View.GONE
            }

            containerView.findViewById<ImageView>(R.id.ivBanner)?.onClick {
                // A null link is passed as an empty string.
                presenter.goBannerDetail(banner.link?:"")
            }
        }
    }
}
