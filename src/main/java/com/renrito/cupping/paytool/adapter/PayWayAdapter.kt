/*
 * Binds a non-null list of PayItem entries, one item_purchase_pay_way row each, to
 * PayWayViewHolder, which is built with the payment presenter.
 */
package com.renrito.cupping.paytool.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renrito.cupping.R
import com.renrito.cupping.payment.holder.PayWayViewHolder
import com.renrito.cupping.pay.wallet.PayItem
import com.renrito.cupping.purchase.payment.PaymentPresenter

class PayWayAdapter(
    val context: Context,
    var list: ArrayList<PayItem>,
    var presenter: PaymentPresenter
) : RecyclerView.Adapter<PayWayViewHolder>() {
    override fun getItemCount(): Int {
        // The list is non-nullable, so the size is read directly, with no zero fallback.
        return list.size
    }

    override fun onBindViewHolder(holder: PayWayViewHolder, position: Int) {
        holder.bindView(list[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PayWayViewHolder {
        val view: View = LayoutInflater.from(context)
            .inflate(R.layout.item_purchase_pay_way, parent, false)
        return PayWayViewHolder(context, view, presenter)
    }
}
