/*
 * Shows a list of pay tool groups, choosing a layout and holder from each group's tool type.
 * setPayToolEnable changes tools in place and then redraws every row.
 */
package com.renrito.cupping.paytool.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.renrito.cupping.R
import com.renrito.cupping.payment.holder.BaseViewHolder
import com.renrito.cupping.payment.holder.DefaultPayToolViewHolder
import com.renrito.cupping.payment.holder.PayToolsViewHolder
import com.renrito.cupping.payment.holder.PurchasePayToolViewHolder
import com.renrito.cupping.pay.wallet.PayToolGroup
import com.renrito.cupping.purchase.payment.PaymentPresenter

class PayToolAdapter(
    val context: Context,
    var list: ArrayList<PayToolGroup>?,
    var presenter: PaymentPresenter,
    var requestManager: RequestManager
) : RecyclerView.Adapter<BaseViewHolder>() {

    override fun getItemCount(): Int {
        return list?.size ?: 0
    }

    override fun getItemViewType(position: Int): Int {
        // A group whose tool or type is null falls back to 1 and gets the card layout.
        return list?.get(position)?.tool?.type ?: 1
    }


    /**
     * Walks every group. Each type 6 tool gets enabled 1 with alpha 1 or enabled 0 with alpha 0.5,
     * and updateSelectedPayTools(0) is called; each type 1 tool reports its own index. With
     * several matches the presenter receives one call per match, in list order.
     */
    fun setPayToolEnable(isEnable: Boolean) {
        list?.let {
            it.indices.forEach { index ->
                // type 6 tools get toggled, type 1 (card) tools get selected
                if (it[index].tool?.type == 6) {
                    presenter.updateSelectedPayTools(0)
                    it[index].tool?.enabled = if (isEnable) 1 else 0
                    it[index].tool?.alpha = if (isEnable) 1f else 0.5f
                } else if (it[index].tool?.type == 1) {
                    presenter.updateSelectedPayTools(index)
                }
            }

            // Redraws all rows because tool fields were changed in place; nothing runs when the
            // list is null.
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // Type 1 uses the card layout and 3 the default layout. Every other type, 6 included, uses
        // the image layout, and only that holder gets the Glide RequestManager.
        return when (viewType) {
            1 -> {
                val view: View = LayoutInflater.from(context)
                    .inflate(R.layout.item_purchase_pay_tools_with_card, parent, false)
                PayToolsViewHolder(context, view, presenter)
            }
            3 -> {
                val view = LayoutInflater.from(context)
                    .inflate(R.layout.item_purchase_pay_tools_default, parent, false)
                DefaultPayToolViewHolder(context, view, presenter)
            }
            else -> {
                val view: View = LayoutInflater.from(context)
                    .inflate(R.layout.item_purchase_pay_tools_with_image, parent, false)
                PurchasePayToolViewHolder(context, view, presenter, requestManager)
            }
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.bindView(list?.get(position))
    }
}
