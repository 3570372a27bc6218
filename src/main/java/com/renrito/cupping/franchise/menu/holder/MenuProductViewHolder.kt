/*
 * Fills a product row much like MenuItemViewHolder: an image card, the name, an optional
 * description and price lines from the first PRICE option that has children. It adds no alcohol
 * marker and never touches the name's compound drawables. Visibility and text are set in both
 * branches, so a recycled holder shows only the current product.
 */
package com.renrito.cupping.franchise.menu.holder

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.google.android.material.card.MaterialCardView
import com.renrito.cupping.CuppingViewIds
import com.renrito.cupping.R
import com.renrito.cupping.core.delivery.model.detail.Product
import com.renrito.cupping.home.menu.MenuPresenter
import com.renrito.cupping.util.CuppingUtil
import kotlinx.android.extensions.LayoutContainer

class MenuProductViewHolder(
    override val containerView: View,
    val mPresenter: MenuPresenter,
    val requestManager: RequestManager
) : RecyclerView.ViewHolder(containerView), LayoutContainer{

    fun bindView(item: Product?) {
        item?.let {
            // A null or empty URL hides the card. Otherwise the card is made visible again before
            // Glide loads the image into ivImage.
            if (item.imageUrl.isNullOrEmpty()) {
                containerView.findViewById<MaterialCardView>(CuppingViewIds.cardView)?.visibility = View.GONE
            } else {
                containerView.findViewById<MaterialCardView>(CuppingViewIds.cardView)?.visibility = View.VISIBLE
                val imageView = containerView.findViewById<ImageView>(CuppingViewIds.ivImage)
                requestManager.load(item.imageUrl).into(imageView)
            }

            containerView.findViewById<TextView>(CuppingViewIds.tvName)?.text = it.name

            if (item.productDescription.isNullOrEmpty()) {
                containerView.findViewById<TextView>(CuppingViewIds.tvDescription)?.visibility = View.GONE
            } else {
                containerView.findViewById<TextView>(CuppingViewIds.tvDescription)?.visibility = View.VISIBLE
                containerView.findViewById<TextView>(CuppingViewIds.tvDescription)?.text = item.productDescription
            }

            // Rows are only ever added below, so clearing first keeps a reused holder from showing
            // the previous product's prices.
            containerView.findViewById<LinearLayout>(CuppingViewIds.llPrice)?.let { priceLayout ->
                priceLayout.removeAllViews()

                for (option in item.options) {
                    // An empty PRICE option is passed over without a break, so a later PRICE
                    // option can still fill the list.
                    if (option.alias == "PRICE") {
                        if (!option.children.isNullOrEmpty()) {
                            for (child in option.children) {
                                priceLayout.context?.let { context ->
                                    val view = LayoutInflater.from(context).inflate(R.layout.item_franchise_menu_price, priceLayout, false)
                                    val priceView = view.findViewById<TextView>(R.id.tvPrice)
                                    // A missing prices or KRW value formats as 0. A named child
                                    // such as Hot gets "Hot : " before the formatted originPrice.
                                    priceView.text = if (child.name.isNullOrEmpty()) {
                                        CuppingUtil.convertPriceToString(context, child.prices?.KRW?.originPrice ?: 0, false)
                                    } else {
                                        "${child.name} : ".plus(CuppingUtil.convertPriceToString(context, child.prices?.KRW?.originPrice ?: 0, false))
                                    }
                                    priceLayout.addView(view)
                                }
                            }
                            // Only the first PRICE option with entries is shown
                            break
                        }
                    }
                }
            }
        }
    }
}
