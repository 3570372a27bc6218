/*
 * Shows one category cell in a RecyclerView: bindView stores the item, loads its image through the
 * shared Glide RequestManager and sets the title, and a click opens the stored item's link through
 * DeepLinks. The init block sizes the cell once at construction, so every cell has the same width
 * whatever its content.
 */
package com.renrito.cupping.template.holder

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.renrito.cupping.CuppingViewIds
import com.renrito.cupping.R
import com.renrito.cupping.extension.onClick
import com.renrito.cupping.network.response.ResTemplateItem
import com.renrito.cupping.util.DeepLinks
import com.renrito.cupping.util.DisplayUtils
import kotlinx.android.extensions.LayoutContainer

class CategoryHolder(val context: Context, override val containerView: View, val requestManager: RequestManager) : RecyclerView.ViewHolder(containerView), LayoutContainer {
    private var mData: ResTemplateItem? = null
    fun bindView(item: ResTemplateItem?) {
        // A null item is ignored, so the holder keeps the views and click target from its last
        // bind.
        item?.let {
            this.mData = it
            if (!it.image.isNullOrEmpty()) {
                containerView.findViewById<ImageView>(CuppingViewIds.ivCategory)?.let { iv ->
                    requestManager.load(it.image)
                            .centerCrop()
                            .placeholder(R.drawable.img_menu_noimage)
                            .error(R.drawable.img_menu_noimage)
                            .into(iv)
                }
                containerView.findViewById<TextView>(CuppingViewIds.tvCategory)?.let {
                    it.text = item.title
                }
                containerView.findViewById<TextView>(CuppingViewIds.tvCategory)?.let {
                    // A null or empty title collapses the label with GONE, so it takes no space in
                    // the cell.
                    it.visibility = if (!item.title.isNullOrEmpty()) View.VISIBLE else View.GONE
                }
            }
        }
    }

    /**
     * Runs once per holder, and the width step needs containerView to already have layout params;
     * with a displayWidth of 1080 a cell gets 237, since 237.6 is truncated by toInt.
     */
    init {
        containerView.onClick {
            if (mData != null) {
                // The click reads mData when it happens, so it follows the item from the latest
                // bind.
                DeepLinks.setDeepLink(context, mData!!.link)
            }
        }
        // each category cell takes 22% of the screen width
        containerView.layoutParams.width = (DisplayUtils.displayWidth * 0.22).toInt()
    }
}
