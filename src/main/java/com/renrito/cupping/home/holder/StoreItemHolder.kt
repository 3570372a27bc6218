/*
 * Binds one favorite store to a list row: a circular thumbnail, its name, and delivery and pickup
 * tags. A tap on the row opens the store's detail page through the presenter.
 */
package com.renrito.cupping.home.holder

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.renrito.cupping.CuppingViewIds
import com.renrito.cupping.R
import com.renrito.cupping.extension.onClick
import com.renrito.cupping.home.HomePresenter
import com.renrito.cupping.network.response.ResFavoriteStore
import kotlinx.android.extensions.LayoutContainer

class StoreItemHolder(
    context: Context, containerView: View, presenter: HomePresenter
) :  RecyclerView.ViewHolder(containerView), LayoutContainer {
    var context: Context = context

    override val containerView: View? = containerView
    var presenter: HomePresenter = presenter

    private var store: ResFavoriteStore? = null

    init {
        containerView.onClick {
            store?.let {
                this@StoreItemHolder.presenter.goStoreDetail(it)
            }
        }
    }

    fun bindView(store: ResFavoriteStore?) {
        // A null store leaves the previous binding, including the tap target, unchanged.
        if(store == null) return

        this.store = store

        // Glide shows the fallback drawable when imageUrl is null.
        Glide.with(context)
            .load(store.imageUrl)
            .transform(CircleCrop())
            .fallback(R.drawable.default_image_defalt)
            .into(containerView!!.findViewById<ImageView>(CuppingViewIds.ivStore))

        containerView?.findViewById<TextView>(CuppingViewIds.tvName)?.let {
            it.text = store.name
        }

        containerView?.findViewById<TextView>(CuppingViewIds.tvDeliveryTag)?.let {
            // Only the value 1 shows a tag; 0 or any other value hides it, and pickup below
            // follows the same rule.
            it.visibility = if(store.isDelivery == 1) View.VISIBLE else View.GONE
        }

        containerView?.findViewById<TextView>(CuppingViewIds.tvPickupTag)?.let {
            it.visibility = if(store.isPickup == 1) View.VISIBLE else View.GONE
        }
    }
}
