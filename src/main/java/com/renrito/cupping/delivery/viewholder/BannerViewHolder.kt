/*
 * Shows a store banner image in a RecyclerView row and opens the banner's link when the row is
 * tapped. bindView stores the banner in data, and the click listener set up in init reads it
 * later, so a tap before the first bind does nothing.
 */
package com.renrito.cupping.delivery.viewholder

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.renrito.cupping.CuppingViewIds
import com.renrito.cupping.R
import com.renrito.cupping.core.delivery.model.StoreInfo
import com.renrito.cupping.delivery.store2.MenuPresenter
import com.renrito.cupping.extension.onClick
import com.renrito.cupping.util.DeepLinks
import com.renrito.cupping.util.DisplayUtils
import kotlinx.android.extensions.LayoutContainer

class BannerViewHolder(var context: Context, override val containerView: View, var mPresenter: MenuPresenter , var mRequestManager: RequestManager) : RecyclerView.ViewHolder(containerView), LayoutContainer {

    private var data: StoreInfo.Banner? = null

    init {
        containerView?.onClick {
            data?.let {
                DeepLinks.setDeepLink(containerView.context, it.link)
            }
        }
    }

    fun bindView(item: StoreInfo.Banner?) {
        // The row at adapter position 0 gets 20dp of top and bottom padding, converted to pixels.
        if (adapterPosition == 0) containerView?.setPadding(0, DisplayUtils.convertDpToPx(20).toInt(), 0, DisplayUtils.convertDpToPx(20).toInt())


        item?.let {
            this.data = it
            containerView?.findViewById<ImageView>(CuppingViewIds.ivBannerImage)?.let {
                // Glide shows img_store_noimage while the image loads and also if the load fails.
                mRequestManager.load(item.url).placeholder(R.drawable.img_store_noimage).error(R.drawable.img_store_noimage).into(it)
            }
        }
    }
}
