/*
 * Binds one template entry. bindView stores the entry, loads its image with Glide and shows its
 * title. The click handler, set once in init, opens the stored entry's link. Because the handler
 * reads the field at tap time, a recycled holder opens the link of its latest bound entry.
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
import kotlinx.android.extensions.LayoutContainer

class Template18ItemViewHolder(var context: Context, override val containerView: View, var requestManager: RequestManager) : RecyclerView.ViewHolder(containerView), LayoutContainer {

    /**
     * Stays null until the first bind with a non-null entry, so taps before then do nothing.
     */
    private var data: ResTemplateItem? = null

    init {
        containerView.onClick {
            data?.let { nonNullItem ->
                DeepLinks.setDeepLink(this.context, nonNullItem.link)
            }
        }
    }

    fun bindView(item: ResTemplateItem?) {
        // A null entry leaves the image, title and stored link from the previous bind.
        item?.let {
            this.data = it

            containerView.findViewById<ImageView>(CuppingViewIds.ivTemplate18Item)?.let { nonNullImageView ->
                requestManager.load(it.image)
                        .centerCrop()
                        .placeholder(R.drawable.img_main_likestore_noimage)
                        .error(R.drawable.img_main_likestore_noimage)
                        .into(nonNullImageView)
            }

            containerView.findViewById<TextView>(CuppingViewIds.tvTemplate18Item)?.text = it.title
            // A null or empty title collapses the label.
            containerView.findViewById<TextView>(CuppingViewIds.tvTemplate18Item)?.visibility = if (it.title.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    }

}
