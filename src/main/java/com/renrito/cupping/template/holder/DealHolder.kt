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
import com.renrito.cupping.network.response.ResDeal
import com.renrito.cupping.util.DeepLinks
import kotlinx.android.extensions.LayoutContainer

/**
 * Holds one deal cell with image, name, discount and price; a tap follows the deal link.
 */
class DealHolder(val context: Context, override val containerView: View, val requestManager: RequestManager) : RecyclerView.ViewHolder(containerView), LayoutContainer {
    private var mData: ResDeal? = null
    fun bindView(item: ResDeal?) {
        item?.let {
            this.mData = it
            containerView.findViewById<ImageView>(CuppingViewIds.ivImage)?.let {
                // The same drawable serves as placeholder and error image, so a cell looks the
                // same while loading and after a failed load.
                requestManager.load(item.image)
                        .centerCrop()
                        .placeholder(R.drawable.img_bn_noimage_no_11)
                        .error(R.drawable.img_bn_noimage_no_11)
                        .into(it)
            }
            containerView.findViewById<TextView>(CuppingViewIds.tvName)?.let { it.text = item.name }

            if (!item.discountText.isNullOrEmpty()) {
                // A discountText of two characters or fewer shows as empty. For example,
                // a 5-character text keeps its first 3.
                containerView.findViewById<TextView>(CuppingViewIds.tvDiscount)?.let { tv ->
                    tv.visibility = View.VISIBLE
                    // the last two characters of the discount text are not shown
                    tv.text = item.discountText?.let { it.dropLast(2) }
                }
            } else {
                containerView.findViewById<TextView>(CuppingViewIds.tvDiscount)?.let {
                    it.visibility = View.GONE
                }
            }

            // A null priceText clears the price view, so a recycled holder does not keep the
            // previous price.
            containerView.findViewById<TextView>(CuppingViewIds.tvPrice)?.let { tv ->
                tv.text = item.priceText ?: ""
            }
        }
    }

    init {
        containerView.onClick {
            // Taps before the first bind do nothing.
            if (mData != null) {
                DeepLinks.setDeepLink(context, mData!!.link)
            }
        }
    }
}
