/*
 * Lists releasable coupons in a RecyclerView, inflating item_common_coupon_panel for each row and
 * giving every holder the same presenter. The adapter edits the issue field of the passed-in list
 * in place, so the caller's list sees the same changes.
 */
package com.renrito.cupping.franchise.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renrito.cupping.R
import com.renrito.cupping.franchise.holder.CouponItemViewHolder
import com.renrito.cupping.home.coupon.CouponPresenter
import com.renrito.cupping.network.response.ReleasableCoupon

class CouponPanelAdapter(
    var context: Context,
    var list: ArrayList<ReleasableCoupon>,
    var presenter: CouponPresenter
) : RecyclerView.Adapter<CouponItemViewHolder>() {

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CouponItemViewHolder {
        return CouponItemViewHolder(
            context,
            LayoutInflater.from(context).inflate(R.layout.item_common_coupon_panel, parent, false),
            presenter
        )
    }

    // An issue value of 1 marks a downloaded coupon.
    fun isAllCouponDownloaded(): Boolean {
        // An empty list has no element with issue other than 1, so find returns null and this
        // reports true.
        return list.find {
            it.issue != 1
        } == null
    }

    fun setAllCouponDownloaded() {
        list.forEach {
            it.issue = 1
        }
        notifyDataSetChanged()
    }

    /**
     * Nothing here notifies the adapter, so the caller must refresh the row; a position outside
     * the list throws IndexOutOfBoundsException.
     */
    fun setCouponIssued(position: Int, issue: Int) {
        list[position].issue = issue
    }

    override fun onBindViewHolder(holder: CouponItemViewHolder, position: Int) {
        holder.bindView(list[position])
    }

}
