/*
 * Holder for a row with nothing to bind, so the list can show a view that carries no coupon data.
 */
package com.renrito.cupping.coupon.list.holder

import android.content.Context
import android.view.View
import com.renrito.cupping.coupon.delivery.DeliveryCouponPresenter
import com.renrito.cupping.coupon.list.adapter.CouponListAdapter
import com.renrito.cupping.coupon.list.model.CouponListItem

class EmptyViewHolder(context: Context, containerView: View, presenter: DeliveryCouponPresenter) : BaseViewHolder(context, containerView, presenter) {

    /**
     * Leaves the inflated layout as it is; no item fields are read.
     */
    override fun bindView(data: CouponListItem, adapter: CouponListAdapter) { }

}
