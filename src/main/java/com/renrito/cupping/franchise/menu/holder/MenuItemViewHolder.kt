/*
 * Fills one product row from a Product: an optional image card, the name with an optional marker
 * icon, an optional description and price lines built from the options. Each part is set in both
 * branches of its condition, because RecyclerView reuses holders and a part left alone would keep
 * the previous product's data. A null item leaves the row untouched. Glide loads the image through
 * the RequestManager passed in by the caller.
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

class MenuItemViewHolder(
    override val containerView: View,
    val mPresenter: MenuPresenter,
    val requestManager: RequestManager
) : RecyclerView.ViewHolder(containerView), LayoutContainer{

    fun bindView(item: Product?) {
        item?.let {
            // A null or empty URL hides the whole card. Otherwise the card is shown again and
            // Glide loads the URL into ivImage.
            if (item.imageUrl.isNullOrEmpty()) {
                containerView.findViewById<MaterialCardView>(CuppingViewIds.cardView)?.visibility = View.GONE
            } else {
                containerView.findViewById<MaterialCardView>(CuppingViewIds.cardView)?.visibility = View.VISIBLE
                val imageView = containerView.findViewById<ImageView>(CuppingViewIds.ivImage)
                requestManager.load(item.imageUrl).into(imageView)
            }

            containerView.findViewById<TextView>(CuppingViewIds.tvName)?.text = it.name

            // An alcohol value of exactly 1 puts img_19_mark_s at the end side of the name. The
            // all-zero call removes any marker left from a recycled row.
            if (it.alcohol == 1) {
                containerView.findViewById<TextView>(CuppingViewIds.tvName)?.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.img_19_mark_s,
                    0
                )
            } else {
                containerView.findViewById<TextView>(CuppingViewIds.tvName)?.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0,
                    0,
                    0,
                    0
                )
            }

            // A null or empty description is set to GONE, so it takes no space in the row.
            if (item.productDescription.isNullOrEmpty()) {
                containerView.findViewById<TextView>(CuppingViewIds.tvDescription)?.visibility =
                    View.GONE
            } else {
                containerView.findViewById<TextView>(CuppingViewIds.tvDescription)?.visibility =
                    View.VISIBLE
                containerView.findViewById<TextView>(CuppingViewIds.tvDescription)?.text =
                    item.productDescription
            }

            // Old price rows are removed first, since every bind only appends views and a reused
            // row would otherwise stack them.
            containerView.findViewById<LinearLayout>(CuppingViewIds.llPrice)?.let { priceLayout ->
                priceLayout.removeAllViews()

                for (option in item.options) {
                    // A PRICE option whose children are null or empty does not stop the loop, so a
                    // later PRICE option can still supply the rows.
                    if (option.alias == "PRICE") {
                        if (!option.children.isNullOrEmpty()) {
                            for (child in option.children) {
                                priceLayout.context?.let { context ->
                                    val view = LayoutInflater.from(context)
                                        .inflate(
                                            R.layout.item_franchise_menu_price,
                                            priceLayout,
                                            false
                                        )
                                    val priceView = view.findViewById<TextView>(R.id.tvPrice)
                                    // Each child becomes one inflated row. With name Large and
                                    // originPrice 4500, the text is "Large : " followed by the
                                    // formatted 4500. A missing prices or KRW entry formats 0, and
                                    // an empty name leaves only the price.
                                    priceView.text = if (child.name.isNullOrEmpty()) {
                                        CuppingUtil.convertPriceToString(
                                            context,
                                            child.prices?.KRW?.originPrice ?: 0,
                                            false
                                        )
                                    } else {
                                        "${child.name} : " + CuppingUtil.convertPriceToString(
                                            context,
                                            child.prices?.KRW?.originPrice ?: 0,
                                            false
                                        )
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
