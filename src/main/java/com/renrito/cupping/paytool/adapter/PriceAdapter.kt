/*
 * Lists price lines from a nullable list, showing no rows when it is null; each PriceViewHolder is
 * built with the context alone, without a presenter.
 */
package com.renrito.cupping.paytool.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renrito.cupping.R
import com.renrito.cupping.payment.holder.PriceViewHolder
import com.renrito.cupping.pay.wallet.PayPriceItem

class PriceAdapter(
    var context: Context,
    var list: ArrayList<PayPriceItem>?
) : RecyclerView.Adapter<PriceViewHolder>() {

    override fun getItemCount(): Int {
        // A null list yields zero rows, so onBindViewHolder is never called while the list is
        // null.
        return list?.size ?: 0
    }

    override fun onBindViewHolder(holder: PriceViewHolder, position: Int) {
        holder.bindView(list?.get(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PriceViewHolder {
        val view: View =
            LayoutInflater.from(context).inflate(R.layout.item_purchase_price, parent, false)
        return PriceViewHolder(context, view)
    }

}
