/*
 * Shows one delivery brand as a list row: a circular logo, loaded through the supplied Glide
 * RequestManager, and the brand name. bindView stores the brand in a field that the click
 * listener, set up once in init, reads to open that brand's deep link.
 */
package com.renrito.cupping.home.viewholder

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.renrito.cupping.CuppingViewIds
import com.renrito.cupping.R
import com.renrito.cupping.extension.onClick
import com.renrito.cupping.network.response.ResDeliveryBrand
import com.renrito.cupping.util.DeepLinks
import kotlinx.android.extensions.LayoutContainer

class BrandViewHolder constructor(
    val context: Context,
    override val containerView: View,
    val requestManager: RequestManager
) : RecyclerView.ViewHolder(containerView), LayoutContainer {

    /**
     * Holds the most recently bound brand; it stays null until bindView gets a non-null brand, and
     * until then taps do nothing.
     */
    private var brand: ResDeliveryBrand? = null

    init {
        containerView.onClick {
            // Reads the field when the tap happens, not when the listener is created, so a
            // recycled holder opens the link of whatever brand it shows now.
            brand?.let { DeepLinks.setDeepLink(context, it.link) }
        }
    }

    /**
     * A null argument returns at once, so the views and the stored brand keep their values from
     * the previous bind.
     */
    fun bindView(brand: ResDeliveryBrand?) {
        brand?.let { brand ->
            this.brand = brand

            containerView.findViewById<ImageView>(CuppingViewIds.ivBrand)?.run {
                // CenterCrop runs before CircleCrop, so the image is first cropped to fill the
                // view and then clipped to a circle; the same no-image drawable covers both the
                // loading and the failed state.
                requestManager
                    .load(brand.imageUrl)
                    .transform(CenterCrop(), CircleCrop())
                    .placeholder(R.drawable.img_franchise_noimage)
                    .error(R.drawable.img_franchise_noimage)
                    .into(this)
            }

            containerView.findViewById<TextView>(CuppingViewIds.tvBrand)?.run {
                this.text = brand.name
            }
        }
    }
}
