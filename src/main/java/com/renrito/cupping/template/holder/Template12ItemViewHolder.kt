/*
 * Binds one template item to a RecyclerView row: bindView stores the item and loads its image with
 * the shared Glide RequestManager, and the click listener set once in init opens the stored item's
 * link through DeepLinks.
 */
package com.renrito.cupping.template.holder

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.renrito.cupping.CuppingViewIds
import com.renrito.cupping.R
import com.renrito.cupping.extension.onClick
import com.renrito.cupping.network.response.ResTemplateItem
import com.renrito.cupping.util.DeepLinks
import kotlinx.android.extensions.LayoutContainer

class Template12ItemViewHolder(context: Context, override val containerView: View, var requestManager: RequestManager)
    : RecyclerView.ViewHolder(containerView), LayoutContainer {

    var context: Context = context
    /**
     * Stays null until bindView gets a non-null item, so clicks before that do nothing.
     */
    private var data: ResTemplateItem? = null

    init {
        containerView.onClick {
            data?.let {
                DeepLinks.setDeepLink(this@Template12ItemViewHolder.context, it.link)
            }
        }
    }

    fun bindView(item: ResTemplateItem?) {
        // A null item leaves the previous data and image in place.
        item?.let {
            data = it

            containerView.findViewById<ImageView>(CuppingViewIds.ivItemTemplate12)?.apply {
                requestManager.load(it.image)
                    .centerCrop()
                    .placeholder(R.drawable.img_bn_noimage_no_12)
                    .error(R.drawable.img_bn_noimage_no_12)
                    .into(this)
            }
        }
    }
}
