/*
 * Feeds a list of CouponItem rows into a RecyclerView. Each row view is inflated from the coupon
 * item layout and gets the same presenter, and binding hands the item at the row's position to the
 * holder.
 */
package com.renrito.cupping.coupon.adapter2

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renrito.cupping.R
import com.renrito.cupping.coupon.holder.CouponViewHolder
import com.renrito.cupping.coupon.model.CouponItem
import com.renrito.cupping.coupon.mycoupon.MyCouponPresenter

internal class CouponAdapter(
    var context: Context,
    var list:ArrayList<CouponItem>,
    var presenter: MyCouponPresenter) : RecyclerView.Adapter<CouponViewHolder>() {


    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: CouponViewHolder, position: Int) {
        holder.bindView(list.get(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CouponViewHolder {
        // attachToRoot is false so that the RecyclerView, not the parent here, adds the row view.
        var view = LayoutInflater.from(context).inflate(R.layout.item_delivery_coupon, parent, false)
        return CouponViewHolder(context, view, presenter)
    }
}
