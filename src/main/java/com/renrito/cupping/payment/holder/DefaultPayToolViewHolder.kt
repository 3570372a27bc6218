/*
 * Binds a plain text pay-tool row, showing the tool's value as its label (grey when disabled) and
 * a selection button. A click reaches the presenter only when the last bound tool has enabled ==
 * 1.
 */
package com.renrito.cupping.payment.holder

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.renrito.cupping.CuppingViewIds
import com.renrito.cupping.extension.onClick
import com.renrito.cupping.network.response.ResPayTools
import com.renrito.cupping.pay.wallet.PayToolGroup
import com.renrito.cupping.purchase.payment.PaymentPresenter

class DefaultPayToolViewHolder(context: Context,
                               containerView: View,
                               presenter: PaymentPresenter
) : BaseViewHolder(context, containerView, presenter) {
    /**
     * Last bound tool, read by the click handler; it is null before the first bind, so clicks then
     * do nothing.
     */
    private var data: ResPayTools? = null

    init {
        containerView.onClick {
            if (data?.enabled == 1) {
                presenter.updateSelectedPayTools(adapterPosition)
            }
        }
    }

    override fun bindView(tool: PayToolGroup?) {
        tool?.run {
            this.tool?.run {
                data = this

                containerView.findViewById<TextView?>(CuppingViewIds.tvPurchasePayToolsDefaultItem)?.text = this.value
                // An enabled flag of 1 gives dark text, and any other value gives light grey.
                containerView.findViewById<TextView?>(CuppingViewIds.tvPurchasePayToolsDefaultItem)?.setTextColor(Color.parseColor(if (this.enabled == 1) "#333333" else "#cccccc"))
                containerView.findViewById<TextView?>(CuppingViewIds.tvPurchasePayToolsDefaultItem)?.visibility = if (this.value.isNullOrEmpty())  View.GONE else View.VISIBLE
                containerView.findViewById<ImageView?>(CuppingViewIds.ivPurchasePayToolsDefaultItemBtn)?.isEnabled = this.enabled == 1
            }

            // Selection comes from the group, not the tool, so it is applied even when the group
            // has no tool.
            containerView.findViewById<ImageView?>(CuppingViewIds.ivPurchasePayToolsDefaultItemBtn)?.isSelected = this.isSelected
        }

    }
}
