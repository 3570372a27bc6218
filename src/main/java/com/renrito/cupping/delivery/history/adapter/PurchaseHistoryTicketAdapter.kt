/*
 * Shows purchase-history orders in a RecyclerView. Each row is inflated from
 * item_purchase_history_ticket and bound by PurchaseHistoryTicketViewHolder, which also gets the
 * context, presenter and Glide RequestManager. The list grows through addItems and is emptied by
 * clearItem. Neither of them notifies the RecyclerView, so the caller must call
 * notifyDataSetChanged afterwards.
 */
package com.renrito.cupping.delivery.history.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.renrito.cupping.R
import com.renrito.cupping.purchasehistory.ticket.mvp.PurchaseHistoryTicketPresenter
import com.renrito.cupping.purchasehistory.ticket.ui.PurchaseHistoryTicketViewHolder
import com.renrito.cupping.network.response.ResHistoryOrders

class PurchaseHistoryTicketAdapter(
    var context: Context,
    var presenter: PurchaseHistoryTicketPresenter,
    var requestManager: RequestManager
) : RecyclerView.Adapter<PurchaseHistoryTicketViewHolder>() {
    private val items = arrayListOf<ResHistoryOrders>()

    /**
     * Appends after the existing rows, so pages pile up in order: two pages of 20 give 40 rows.
     */
    fun addItems(items: ArrayList<ResHistoryOrders>) {
        this.items.addAll(items)
    }

    fun clearItem() {
        this.items.clear()
    }

    override fun onBindViewHolder(holder: PurchaseHistoryTicketViewHolder, position: Int) {
        holder.bindView(items[position])
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PurchaseHistoryTicketViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.item_purchase_history_ticket, parent, false)
        return PurchaseHistoryTicketViewHolder(context, view, presenter, requestManager)
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
