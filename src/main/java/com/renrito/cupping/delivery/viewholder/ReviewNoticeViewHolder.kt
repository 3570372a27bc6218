/*
 * Shows a store's review notice in a RecyclerView row: a circle-cropped icon, the title, the ceo
 * text, the content and the first attached image, each hidden when empty. Tapping the image passes
 * the notice's image URLs to ReviewPresenter.gotoReviewImages, and tapping the write-review area
 * calls writeReview. bindView refills imageUrls, which the image click listener reads, so a tap
 * always uses the notice from the latest bind.
 */
package com.renrito.cupping.delivery.viewholder

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.renrito.cupping.CuppingViewIds
import com.renrito.cupping.R
import com.renrito.cupping.core.delivery.model.StoreInfo
import com.renrito.cupping.delivery.store2.ReviewPresenter
import com.renrito.cupping.extension.onClick
import kotlinx.android.extensions.LayoutContainer

class ReviewNoticeViewHolder(
    val context: Context,
    override val containerView: View,
    val mPresenter: ReviewPresenter
) : RecyclerView.ViewHolder(containerView), LayoutContainer {

    /**
     * Filled by bindView and read by the image click listener; it stays empty when the notice has
     * no usable first image.
     */
    private var imageUrls = arrayListOf<String>()

    init {
        // Listeners are attached once for each holder, and an image tap is ignored while imageUrls
        // is empty.
        containerView.findViewById<ImageView>(CuppingViewIds.ivImage)?.onClick {
            if (imageUrls.isNotEmpty()) {
                mPresenter.gotoReviewImages(imageUrls)
            }
        }

        containerView.findViewById<ConstraintLayout>(CuppingViewIds.clWriteReview)?.onClick {
            mPresenter.writeReview()
        }
    }

    fun bindView(storeInfo: StoreInfo?) {
        // Nothing in the row is updated when storeInfo or its reviewNotice is null.
        storeInfo?.reviewNotice?.let { reviewNotice ->
            reviewNotice.icon?.let { icon ->
                Glide.with(context).load(icon).transform(CircleCrop()).into(
                    containerView.findViewById<ImageView>(CuppingViewIds.ivCeoIcon)
                )
            }

            containerView.findViewById<TextView>(CuppingViewIds.tvTitle)?.text =
                reviewNotice.subject
            containerView.findViewById<TextView>(CuppingViewIds.tvTitle)?.visibility =
                if (reviewNotice.subject.isNullOrEmpty()) View.GONE else View.VISIBLE
            containerView.findViewById<TextView>(CuppingViewIds.tvCeo).text = reviewNotice.ceo
            containerView.findViewById<TextView>(CuppingViewIds.tvCeo)?.visibility =
                if (reviewNotice.ceo.isNullOrEmpty()) View.GONE else View.VISIBLE

            containerView.findViewById<TextView>(CuppingViewIds.tvContent)?.text =
                reviewNotice.content
            containerView.findViewById<TextView>(CuppingViewIds.tvContent)?.visibility =
                if (reviewNotice.content.isNullOrEmpty()) View.GONE else View.VISIBLE

            // Cleared before refilling, so URLs from a notice bound earlier are not carried into
            // this one.
            imageUrls.clear()
            reviewNotice.images?.let { imageList ->
                if (imageList.isNullOrEmpty() || imageList.first().url.isNullOrEmpty()) return@let
                containerView.findViewById<ImageView>(CuppingViewIds.ivImage)?.let {
                    Glide.with(context).load(imageList.first().url)
                        .placeholder(R.drawable.img_empty_review_notice)
                        .error(R.drawable.img_empty_review_notice)
                        .into(it)
                    // Entries without a URL are stored as empty strings, which keeps imageUrls the
                    // same length and order as the image list.
                    for (item in imageList) imageUrls.add(item.url.takeIf { it.isNullOrEmpty().not() } ?: "")
                }
            }

            val imageList = reviewNotice.images
            // Uses the same test as the early return above, so the image shows exactly when its
            // load was started.
            containerView.findViewById<ImageView>(CuppingViewIds.ivImage)?.visibility =
                if (imageList.isNullOrEmpty() || imageList.first().url.isNullOrEmpty()) {
                    View.GONE
                } else {
                    View.VISIBLE
                }

            // The framed content area and its shape show only when the content text or the image
            // is visible; a title or ceo text alone does not keep them shown.
            if (containerView.findViewById<TextView>(CuppingViewIds.tvContent)?.visibility == View.VISIBLE ||
                containerView.findViewById<ImageView>(CuppingViewIds.ivImage).visibility == View.VISIBLE
            ) {
                containerView.findViewById<ConstraintLayout>(CuppingViewIds.constrainLayout)?.visibility =
                    View.VISIBLE
                containerView.findViewById<ImageView>(CuppingViewIds.combinedShape)?.visibility =
                    View.VISIBLE
            } else {
                containerView.findViewById<ConstraintLayout>(CuppingViewIds.constrainLayout)?.visibility =
                    View.GONE
                containerView.findViewById<ImageView>(CuppingViewIds.combinedShape)?.visibility =
                    View.GONE
            }
        }
    }
}
