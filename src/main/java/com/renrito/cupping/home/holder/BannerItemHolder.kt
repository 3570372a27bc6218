/*
 * Shows one banner image inside the carousel and opens the bound entry's deep link when tapped.
 * The constructor sizes the image as a square once, from the screen width. bindView loads the
 * image with rounded corners through the Glide RequestManager the parent passes in.
 */
package com.renrito.cupping.home.holder

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.renrito.cupping.CuppingViewIds
import com.renrito.cupping.R
import com.renrito.cupping.extension.onClick
import com.renrito.cupping.home.HomePresenter
import com.renrito.cupping.network.response.ResTemplateItem
import com.renrito.cupping.util.DeepLinks
import com.renrito.cupping.util.DisplayUtils
import kotlinx.android.extensions.LayoutContainer

class BannerItemHolder(
    context: Context, containerView: View, presenter: HomePresenter, requestManager: RequestManager
) :  RecyclerView.ViewHolder(containerView), LayoutContainer {
    var context: Context = context

    override val containerView: View? = containerView
    var presenter: HomePresenter = presenter
    private var item: ResTemplateItem? = null

    var requestManager: RequestManager = requestManager

    init {
        // Before the first bindView, item is null and a tap does nothing.
        containerView.onClick {
            item?.let {
                DeepLinks.setDeepLink(this@BannerItemHolder.context, it.link)
            }
        }

        val set = ConstraintSet()

        var padding = DisplayUtils.convertDpToPx(56).toInt()

        // keep the horizontal inset even
        if(padding % 2 == 1) --padding

        // Width and height use the same value, so the image is square; for example a 1080 px
        // screen and a 147 px inset, trimmed to 146, gives 934 by 934.
        set.constrainWidth(R.id.ivBanner, DisplayUtils.displayWidth - padding)
        set.constrainHeight(R.id.ivBanner, DisplayUtils.displayWidth - padding)

        set.applyTo(containerView.findViewById<ConstraintLayout>(CuppingViewIds.bannerContainer))
    }

    fun bindView(item: ResTemplateItem?) {
        // A null entry leaves the previous item, link and image in place.
        if(item == null) return

        this.item = item

        if(item.image.isNullOrEmpty()) {
            containerView?.findViewById<ImageView>(CuppingViewIds.ivBanner)?.let {
                // Clearing cancels any load still pending from an earlier binding, so a recycled
                // holder cannot later receive that image over the blank.
                requestManager.clear(it)
                it.setImageDrawable(null)
            }
            return
        }

        containerView?.findViewById<ImageView>(CuppingViewIds.ivBanner)?.let {
            requestManager.load(item.image)
                .transform(RoundedCorners(DisplayUtils.convertDpToPx(15).toInt()))
                .into(it)
        }

    }
}
