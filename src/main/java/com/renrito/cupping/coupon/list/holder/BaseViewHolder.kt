/*
 * Shared base for coupon list row holders: each keeps a context, its row view and the delivery
 * coupon presenter.
 */
package com.renrito.cupping.coupon.list.holder

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.renrito.cupping.coupon.delivery.DeliveryCouponPresenter
import com.renrito.cupping.coupon.list.adapter.CouponListAdapter
import com.renrito.cupping.coupon.list.model.CouponListItem
import kotlinx.android.extensions.LayoutContainer

abstract class BaseViewHolder(var context: Context, override val containerView: View, var presenter: DeliveryCouponPresenter) : RecyclerView.ViewHolder(containerView), LayoutContainer {
    /**
     * Subclasses cast the item to their own model type.
     */
    abstract fun bindView(data: CouponListItem, adapter: CouponListAdapter)
}
