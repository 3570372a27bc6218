/*
 * Shows pay cards as fixed-size tiles whose width and height are worked out from the screen width
 * each time a holder is created.
 */
package com.renrito.cupping.paytool.adapter

import android.content.Context
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renrito.cupping.R
import com.renrito.cupping.payment.holder.CreditCardViewHolder
import com.renrito.cupping.pay.wallet.PayCard
import com.renrito.cupping.purchase.payment.PaymentPresenter
import com.renrito.cupping.util.DisplayUtils

class PayToolCardAdapter(
    var context: Context,
    var list: ArrayList<PayCard>?,
    var presenter: PaymentPresenter
) : RecyclerView.Adapter<CreditCardViewHolder>() {

    override fun getItemCount(): Int = list?.size ?: 0

    override fun onBindViewHolder(holder: CreditCardViewHolder, position: Int) {
        holder.bindView(list?.get(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CreditCardViewHolder {
        val view: View = LayoutInflater.from(context)
            .inflate(R.layout.item_purchase_pay_tools_card_item, parent, false)

        // item size scales with the screen width minus the side margins
        val screenWidth = Resources.getSystem().displayMetrics.widthPixels - DisplayUtils.convertDpToPx(10 * 2)
        // The .0 makes the ratio a Double; 52 / 170 in Ints would be 0 and every tile would get
        // zero width. For example, a 1080px display with a 60px margin gives 1020 × 52/170 = 312
        // wide, then 312 × 148/208 = 222 high. Resources.getSystem() measures the whole display,
        // not the parent view.
        val itemWidth = (screenWidth * (52 / 170.0)).toInt()
        val itemHeight = (itemWidth * (148 / 208.0)).toInt()

        // Inflating with a parent and attachToRoot false gives the view layoutParams, so they can
        // be resized here.
        view.layoutParams.width = itemWidth
        view.layoutParams.height = itemHeight

        return CreditCardViewHolder(context, view, presenter)
    }
}
