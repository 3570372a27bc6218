/*
 * Binds one template item to a tappable image cell: bindView stores the item and loads its image
 * through the shared Glide RequestManager, with an error drawable as fallback, and the click
 * listener set once in init opens the stored item's link through DeepLinks. Taps before the first
 * non-null bind do nothing, because the stored item is still null.
 */
package com.renrito.cupping.template.holder

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.renrito.cupping.R
import com.renrito.cupping.extension.onClick
import com.renrito.cupping.network.response.ResTemplateItem
import com.renrito.cupping.util.DeepLinks
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.holder_template_item.view.*

class Template14ItemHolder(var context: Context,
                          override val containerView: View,
                          var requestManager: RequestManager
) : RecyclerView.ViewHolder(containerView), LayoutContainer {

    private var data: ResTemplateItem? = null

    init {
        containerView.onClick {
            data?.let {
                DeepLinks.setDeepLink(
                    context,
                    it.link
                )
            }
        }
    }

    fun bindView(item: ResTemplateItem?) {
        // A null item changes nothing, so the holder keeps the data and image from its last bind.
        item?.let {
            data = item
            containerView.ivItemTemplate14?.let { iv ->
                requestManager.load(it.image)
                    .error(R.drawable.img_bn_noimage_no_14)
                    .into(iv)
            }
        }
    }
}
