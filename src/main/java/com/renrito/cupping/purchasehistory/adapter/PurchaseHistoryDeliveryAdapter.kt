/*
 * Adapter for a list of past delivery orders, where each row is bound by a DeliveryItemViewHolder
 * that also receives the context, the reorder presenter and the Glide request manager. The item
 * list is owned here and is changed only through addItems and clearItem.
 */
package com.renrito.cupping.purchasehistory.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.renrito.cupping.R
import com.renrito.cupping.delivery.reorder.contract.ReorderPresenter
import com.renrito.cupping.purchasehistory.delivery.holder.DeliveryItemViewHolder
import com.renrito.cupping.network.response.ResHistoryOrders

class PurchaseHistoryDeliveryAdapter(var context: Context, var presenter: ReorderPresenter, var requestManager: RequestManager) : RecyclerView.Adapter<DeliveryItemViewHolder>() {

    private val items = ArrayList<ResHistoryOrders>()

    /**
     * Appends without notifying observers, so callers must call notifyDataSetChanged afterwards;
     * duplicate orders are kept.
     */
    fun addItems(items: ArrayList<ResHistoryOrders>) {
        this.items.addAll(items)
    }

    /**
     * Like addItems, this does not notify observers.
     */
    fun clearItem() {
        items.clear()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: DeliveryItemViewHolder, position: Int) {
        holder.bindView(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeliveryItemViewHolder {
        val view = LayoutInflater.from(this.context).inflate(R.layout.item_purchase_history_delivery, parent, false)
        return DeliveryItemViewHolder(context, view, presenter, requestManager)
    }

}
