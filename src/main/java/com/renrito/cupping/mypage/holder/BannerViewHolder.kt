/*
 * Shows one banner image loaded through Glide and passes the banner's link to DeepLinks when the
 * row is tapped.
 */
package com.renrito.cupping.mypage.holder

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.renrito.cupping.CuppingViewIds
import com.renrito.cupping.R
import com.renrito.cupping.extension.onClick
import com.renrito.cupping.mypage.MyPagePresenter
import com.renrito.cupping.network.response.Banner
import com.renrito.cupping.util.DeepLinks
import kotlinx.android.extensions.LayoutContainer

class BannerViewHolder(
    var context: Context,
    override val containerView: View,
    var presenter: MyPagePresenter,
    var requestManager: RequestManager
): RecyclerView.ViewHolder(containerView), LayoutContainer {

    /**
     * The banner last bound; the click listener reads it at tap time, so the one listener set in
     * init follows each rebind.
     */
    private var data: Banner? = null

    init {
        containerView.onClick {
            data?.image?.let { image ->
                DeepLinks.setDeepLink(context, image.link)
            }
        }
    }

    fun bindView(banner: Banner?) {
        // A null banner leaves the previous data and image in place.
        if (banner == null) {
            return
        }
        this.data = banner
        banner.image?.let { image ->
            containerView.findViewById<ImageView>(CuppingViewIds.ivMyPageBannerItem)?.let { imageView ->
                requestManager.load(image.url).error(R.drawable.img_bn_noimage_no_13).into(imageView)
            }
        }
        // Without an image, the Glide request on the view is cleared so a recycled row drops the
        // image of a banner it showed before.
        if (banner.image == null) {
            containerView.findViewById<ImageView>(CuppingViewIds.ivMyPageBannerItem)?.let { imageView ->
                requestManager.clear(imageView)
            }
        }
    }

}
