/*
 * Shows a store notice as text plus an optional image card. bindView collects the non-empty image
 * URLs into imageUrls and loads the first image into the card with Glide. The card click listener
 * registered in init passes that list to MenuPresenter.gotoNoticeImages only when it holds at
 * least one URL.
 */
package com.renrito.cupping.delivery.viewholder

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.target.Target
import com.renrito.cupping.CuppingViewIds
import com.renrito.cupping.R
import com.renrito.cupping.core.delivery.model.StoreInfo.StoreNotice
import com.renrito.cupping.extension.onClick
import com.renrito.cupping.delivery.store2.MenuPresenter
import com.renrito.cupping.util.DisplayUtils
import kotlinx.android.extensions.LayoutContainer

class NoticeViewHolder(
    var context: Context,
    override val containerView: View,
    var mPresenter: MenuPresenter,
    var mRequestManager: RequestManager
) : RecyclerView.ViewHolder(containerView),LayoutContainer {

    /**
     * Refilled in each bindView. The card click opens the image viewer only when this holds at
     * least one URL.
     */
    private var imageUrls = java.util.ArrayList<String>()

    init {
        containerView.findViewById<CardView>(CuppingViewIds.cvNotice)?.onClick {
            if (imageUrls.isNotEmpty()) {
                mPresenter.gotoNoticeImages(imageUrls)
            }
        }
    }

    fun bindView(storeNotice: StoreNotice?) {
        // Only the holder at adapter position 0 gets 20dp top and bottom padding; padding is not
        // reset for other positions.
        if (adapterPosition == 0) {
            containerView.setPadding(0,DisplayUtils.convertDpToPx(20).toInt(),0,DisplayUtils.convertDpToPx(20).toInt())
        }

        // A null notice leaves every view and imageUrls as the previous bind left them.
        storeNotice?.let { notice ->
            imageUrls.clear()
            if (!notice.images.isNullOrEmpty()) {
                notice.images.forEach {
                    if (!it.url.isNullOrEmpty()) {
                        imageUrls.add(it.url)
                    }
                }

                containerView.findViewById<ImageView>(CuppingViewIds.ivNotice)?.let { imageView ->
                    mRequestManager.load(notice.images.first().url)
                        .override(Target.SIZE_ORIGINAL)
                        .placeholder(R.drawable.img_empty_store_notice)
                        .error(R.drawable.img_empty_store_notice)
                        .into(imageView)
                }
            }
            // Visibility follows the raw images list, not imageUrls, so the card can show even
            // when no URL passed the filter.
            containerView.findViewById<CardView>(CuppingViewIds.cvNotice)?.visibility = if(notice.images.isNullOrEmpty()) View.GONE else View.VISIBLE
            containerView.findViewById<TextView>(CuppingViewIds.tvNotice)?.text = notice.content
            containerView.findViewById<TextView>(CuppingViewIds.tvNotice)?.visibility = if(notice.content.isNullOrEmpty()) View.GONE else View.VISIBLE
        }

    }
}
