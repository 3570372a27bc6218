/*
 * Binds the header row that shows how many coupons are held, formatting the count into a string
 * resource and rendering it as HTML.
 */
package com.renrito.cupping.coupon.list.holder

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.core.text.HtmlCompat
import com.renrito.cupping.CuppingViewIds
import com.renrito.cupping.R
import com.renrito.cupping.coupon.delivery.DeliveryCouponPresenter
import com.renrito.cupping.coupon.list.adapter.CouponListAdapter
import com.renrito.cupping.coupon.list.model.CouponCountItem
import com.renrito.cupping.coupon.list.model.CouponListItem

class CouponCountViewHolder(context: Context, containerView: View, presenter: DeliveryCouponPresenter) : BaseViewHolder(context, containerView, presenter) {

    override fun bindView(data: CouponListItem, adapter: CouponListAdapter) {
        (data as CouponCountItem).let { item ->
            containerView.findViewById<TextView>(CuppingViewIds.tvCouponCount)?.text = HtmlCompat.fromHtml(context.getString(R.string.holding_coupon_count, item.count), HtmlCompat.FROM_HTML_MODE_COMPACT)
        }
    }
}
