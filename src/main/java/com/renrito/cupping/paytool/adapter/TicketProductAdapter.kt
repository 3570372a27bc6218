/*
 * Shows ticket order products in a RecyclerView, inflating one product row per item and handing
 * each item to the view holder to fill.
 */
package com.renrito.cupping.paytool.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renrito.cupping.R
import com.renrito.cupping.network.request.ReqTicketOrderProduct
import com.renrito.cupping.payment.holder.TicketProductViewHolder

class TicketProductAdapter(
        var context: Context,
        var list: ArrayList<ReqTicketOrderProduct>?
): RecyclerView.Adapter<TicketProductViewHolder>() {

    override fun getItemCount(): Int {
        // A null list is treated as empty, giving zero rows.
        return list?.size?: 0
    }


    override fun onBindViewHolder(holder: TicketProductViewHolder, position: Int) {
        holder!!.bindView(list?.get(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TicketProductViewHolder {
        val inflater = LayoutInflater.from(context)
        // Inflated with attachToRoot false so the RecyclerView can attach the row itself.
        val viewHolder = TicketProductViewHolder(context, inflater.inflate(R.layout.item_purchase_ticket_product, parent, false))
        return viewHolder
    }
}
