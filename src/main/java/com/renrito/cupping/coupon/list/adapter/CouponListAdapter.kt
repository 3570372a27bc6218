/*
 * Feeds a RecyclerView from a list of CouponListItem, where each item's type field picks the row
 * kind. getItemViewType returns that type, onCreateViewHolder inflates a count, content or empty
 * layout for it, and onBindViewHolder passes the item and the adapter itself to the holder's
 * bindView. Every holder gets the same context and DeliveryCouponPresenter, so row actions reach
 * the presenter the fragment uses.
 */
package com.renrito.cupping.coupon.list.adapter

import android.content.Context
import android.util.SparseBooleanArray
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renrito.cupping.R
import com.renrito.cupping.coupon.delivery.DeliveryCouponPresenter
import com.renrito.cupping.coupon.list.holder.BaseViewHolder
import com.renrito.cupping.coupon.list.holder.CouponCountViewHolder
import com.renrito.cupping.coupon.list.holder.CouponViewHolder
import com.renrito.cupping.coupon.list.holder.EmptyViewHolder
import com.renrito.cupping.coupon.list.model.CouponListItem

class CouponListAdapter(var context: Context, var list: ArrayList<CouponListItem>, var presenter: DeliveryCouponPresenter)
    : RecyclerView.Adapter<BaseViewHolder>() {

    var selectedItems: SparseBooleanArray = SparseBooleanArray(0)

    override fun getItemCount(): Int {
        return list.count()
    }

    /**
     * The value is COUNT, CONTENT or EMPTY for the shown subclasses, and a bare CouponListItem
     * keeps -1.
     */
    override fun getItemViewType(position: Int): Int {
        return list[position].type
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.bindView(list[position], this)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            CouponListItem.COUNT -> CouponCountViewHolder(context, LayoutInflater.from(context).inflate(R.layout.item_coupon_list_count, parent, false), presenter)
            CouponListItem.CONTENT -> CouponViewHolder(context, LayoutInflater.from(context).inflate(R.layout.item_coupon_list_content, parent, false), presenter)
            // Any other type, including -1, also gets the empty layout through the else branch
            // below.
            CouponListItem.EMPTY -> EmptyViewHolder(context, LayoutInflater.from(context).inflate(R.layout.item_coupon_list_empty, parent, false), presenter)
            else -> EmptyViewHolder(context, LayoutInflater.from(context).inflate(R.layout.item_coupon_list_empty, parent, false), presenter)
        }
    }
}
