/*
 * Draws a CONTENT row as a banner image and opens the banner's image link when the row is tapped.
 * The click listener is set once in init and reads whatever banner the latest bind stored.
 */
package com.renrito.cupping.fullcategory.viewholder

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.RequestManager
import com.renrito.cupping.CuppingViewIds
import com.renrito.cupping.R
import com.renrito.cupping.event.full.FullEventPresenter
import com.renrito.cupping.extension.onClick
import com.renrito.cupping.fullcategory.item.EventItem
import com.renrito.cupping.fullcategory.item.ListItem
import com.renrito.cupping.network.response.Banner
import com.renrito.cupping.util.DeepLinks

class EventViewHolder(context: Context, containerView: View, presenter: FullEventPresenter, requestManager: RequestManager) : BaseViewHolder(context, containerView, presenter, requestManager) {

    /**
     * Keeps the previous banner when a bound item has a null resEvent. A tap does nothing while
     * this or its image is null.
     */
    private var data: Banner? = null

    init {
        containerView.onClick {
            data?.image?.let { image ->
                DeepLinks.setDeepLink(context, image.link)
            }
        }

    }

    override fun bindView(data: ListItem) {
        (data as EventItem).resEvent?.let { resEvent ->
            this.data = resEvent
            // A null image skips loading, leaving any picture from the holder's previous item.
            resEvent.image?.let { image ->
                (containerView.findViewById<ImageView>(CuppingViewIds.ivFullEventItem))?.let {
                    // If loading fails, Glide shows the no-image drawable.
                    requestManager.load(image.url).error(R.drawable.img_bn_noimage_no_12).into(it)
                }
            }
        }
    }
}
