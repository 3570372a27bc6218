/*
 * Shows a list of ReleasableCoupon rows. Each row is inflated from the coupon panel layout and
 * bound by CouponItemViewHolder, which also gets the presenter. The adapter reads and sets each
 * coupon's issue flag, where 1 counts as issued.
 */
package com.renrito.cupping.coupon.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.renrito.cupping.R
import com.renrito.cupping.coupon.item.viewholder.CouponItemViewHolder
import com.renrito.cupping.delivery.store2.CouponPresenter
import com.renrito.cupping.network.response.ReleasableCoupon

import java.util.ArrayList

class CouponAdapter(
    var context: Context,
    var list: ArrayList<ReleasableCoupon>,
    var presenter: CouponPresenter
) : RecyclerView.Adapter<CouponItemViewHolder>() {
    override fun getItemCount(): Int = list.size

    /**
     * True only when every coupon's issue is 1. An empty list also gives true.
     */
    fun isAllCouponDownloaded(): Boolean = list.all { it.issue == 1 }

    fun setAllCouponDownloaded() {
        list.forEach {
            it.issue = 1
        }
        // Rows are bound from list, so this full redraw is what puts the new flags on screen.
        notifyDataSetChanged()
    }

    /**
     * Changes the flag without notifying, so a visible row keeps its old look until it is bound
     * again. position must be inside list.
     */
    fun setCouponIssued(position: Int, issue: Int) {
        list[position].issue = issue
    }

    override fun onBindViewHolder(holder: CouponItemViewHolder, position: Int) {
        holder.bindView(list[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CouponItemViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.item_common_coupon_panel, parent, false)
        return CouponItemViewHolder(context, view, presenter)
    }
}
