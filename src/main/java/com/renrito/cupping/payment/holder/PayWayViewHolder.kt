/*
 * Shows one payment-way button whose selected state comes from the bound item. A click sends the
 * holder's current adapter position to the presenter, which owns the selection.
 */
package com.renrito.cupping.payment.holder

import android.content.Context
import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.renrito.cupping.CuppingViewIds
import com.renrito.cupping.extension.onClick
import com.renrito.cupping.pay.wallet.PayItem
import com.renrito.cupping.purchase.payment.PaymentPresenter
import kotlinx.android.extensions.LayoutContainer

class PayWayViewHolder(var context: Context, override val containerView: View, var presenter: PaymentPresenter):
    RecyclerView.ViewHolder(containerView), LayoutContainer {


    init {
        containerView?.findViewById<Button>(CuppingViewIds.btnPurchasePayWayItem)?.onClick {
            this.presenter.updateSelectedPayWay(adapterPosition)
        }
    }

    fun bindView(dataSet: PayItem?) {
        dataSet?.let {
            // A null or empty title leaves the button's existing text unchanged.
            if(!it.title.isNullOrEmpty()){
                containerView?.findViewById<Button>(CuppingViewIds.btnPurchasePayWayItem)?.text = it.title
            }
            // isSelected is applied on every bind, so the button follows the item's flag.
            containerView?.findViewById<Button>(CuppingViewIds.btnPurchasePayWayItem)?.isSelected = it.isSelected
        }
    }
}
