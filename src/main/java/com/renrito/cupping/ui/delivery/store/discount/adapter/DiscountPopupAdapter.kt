/*
 * Feeds a mixed list of DiscountItem subclasses to a RecyclerView, choosing a holder for each item
 * by its type field. getItemViewType returns the item's type, and RecyclerView passes it to
 * onCreateViewHolder. That method inflates the shared popup row layout and wraps it in the holder
 * for that type. onBindViewHolder then hands the item to the holder's bindView, which casts it to
 * the subclass it expects.
 */
package com.renrito.cupping.ui.delivery.store.discount.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.renrito.cupping.R
import com.renrito.cupping.ui.delivery.store.discount.model.DiscountItem
import com.renrito.cupping.ui.delivery.store.discount.holder.DeliveryDiscountViewHolder
import com.renrito.cupping.ui.delivery.store.discount.holder.DiscountViewHolder
import com.renrito.cupping.ui.delivery.store.discount.holder.MenuDiscountViewHolder
import com.renrito.cupping.ui.delivery.store.discount.holder.PickupDiscountViewHolder

class DiscountPopupAdapter(val context: Context, var list: ArrayList<DiscountItem>) : RecyclerView.Adapter<DiscountViewHolder>() {
    override fun getItemCount(): Int {
        return list.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DiscountViewHolder {
        return when (viewType) {
            DiscountItem.DISCOUNT_DELIVERY -> {
                var view = LayoutInflater.from(context).inflate(R.layout.item_delivery_store_detailed_discount_popup, parent, false)
                DeliveryDiscountViewHolder(context, view)
            }
            DiscountItem.DISCOUNT_PICKUP -> {
                var view = LayoutInflater.from(context).inflate(R.layout.item_delivery_store_detailed_discount_popup, parent, false)
                PickupDiscountViewHolder(context, view)
            }
            DiscountItem.DISCOUNT_MENUS -> {
                var view = LayoutInflater.from(context).inflate(R.layout.item_delivery_store_detailed_discount_popup, parent, false)
                MenuDiscountViewHolder(context, view)
            }
            else -> {
                var view = LayoutInflater.from(context).inflate(R.layout.item_delivery_store_detailed_discount_popup, parent, false)
                DeliveryDiscountViewHolder(context, view)
            }
        }
    }

    override fun onBindViewHolder(holder: DiscountViewHolder, position: Int) {
        holder.bindView(list[position])
    }

    /**
     * The subclasses set these values in their init blocks: 1 for delivery, 2 for pickup and 3 for
     * menus.
     */
    override fun getItemViewType(position: Int): Int {
        return list[position].type
    }

}
