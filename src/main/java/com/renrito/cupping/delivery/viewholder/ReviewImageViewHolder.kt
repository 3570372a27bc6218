/*
 * Binds one review photo into a RecyclerView row by loading its imageUrl with Glide into the
 * ivReviewItem image.
 */
package com.renrito.cupping.delivery.viewholder

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.renrito.cupping.CuppingViewIds
import com.renrito.cupping.R
import com.renrito.cupping.core.delivery.model.detail.StoreArticle
import kotlinx.android.extensions.LayoutContainer

class ReviewImageViewHolder(val context: Context, override val containerView: View) :
    RecyclerView.ViewHolder(containerView), LayoutContainer {
    fun bindView(item: StoreArticle.ArticleImage?) {
        // A null item leaves the row untouched, so a recycled holder keeps whatever image it
        // showed last.
        item?.let{
            containerView.findViewById<ImageView>(CuppingViewIds.ivReviewItem)?.apply {
                // Glide is tied to the holder's context; the same no-image drawable is shown while
                // loading and when the load fails.
                Glide.with(this@ReviewImageViewHolder.context).load(it.imageUrl)
                    .placeholder(R.drawable.img_store_noimage)
                    .error(R.drawable.img_store_noimage)
                    .into(this)
            }
        }
    }
}
