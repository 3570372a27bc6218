/*
 * Fills one price row with an optional title and a price string built by CuppingUtil from the
 * item's price and discount flag.
 */
package com.renrito.cupping.payment.holder

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renrito.cupping.CuppingViewIds
import com.renrito.cupping.pay.wallet.PayPriceItem
import com.renrito.cupping.util.CuppingUtil
import kotlinx.android.extensions.LayoutContainer

class PriceViewHolder(var context: Context, override val containerView: View):
        RecyclerView.ViewHolder(containerView), LayoutContainer {


    fun bindView(dataSet: PayPriceItem?) {
        dataSet?.let {
            // With a null or empty title the row keeps its current title text.
            if(!it.title.isNullOrEmpty()){
                containerView?.findViewById<TextView>(CuppingViewIds.tvPurchasePriceItemTitle)?.text = it.title
            }
            // The price is always rewritten on bind, using the holder's context together with
            // price and isDiscounted.
            containerView?.findViewById<TextView>(CuppingViewIds.tvPurchasePriceItem)?.text = CuppingUtil.convertPriceToString(context, it.price, it.isDiscounted)
        }
    }
}
