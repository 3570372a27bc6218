/*
 * Shows one ticket order line: the first option's full name, the quantity and a total price, each
 * set through string resources.
 */
package com.renrito.cupping.payment.holder

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renrito.cupping.CuppingViewIds
import com.renrito.cupping.R
import com.renrito.cupping.network.request.ReqTicketOrderProduct
import com.renrito.cupping.utils.AppVersionInfo
import kotlinx.android.extensions.LayoutContainer

class TicketProductViewHolder(var context: Context, override val containerView: View):
    RecyclerView.ViewHolder(containerView), LayoutContainer {


    fun bindView(dataSet: ReqTicketOrderProduct?) {
        dataSet?.let {
            val options = it.options
            // A null or empty option list leaves all three views untouched.
            if(options != null && options.isNotEmpty()) {
                containerView.findViewById<TextView>(CuppingViewIds.tvPurchaseTicketProductItemName).text = options[0].fullName
                containerView.findViewById<TextView>(CuppingViewIds.tvPurchaseTicketProductItemCount).text = context.getString(R.string.purchase_ticket_item_count_title, it.qty)

                // Only the first option's unit price counts; for example, price 1500 with qty 3
                // gives 4500, which is passed in string form to getDecimalFormat.
                val price = options[0].price * it.qty
                containerView.findViewById<TextView>(CuppingViewIds.tvPurchaseTicketProductItemPrice).text =
                    context.getString(R.string.purchase_ticket_item_price_title, AppVersionInfo.getDecimalFormat("$price"))
            }
        }
    }
}
