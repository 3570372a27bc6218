/*
 * Binds an image-based pay-tool row with a Glide-loaded logo, a label, an optional event tag, a
 * fade set by the tool's alpha and a selection button. As in the plain-text row, the last bound
 * tool is kept in data. The click handler forwards the adapter position to the presenter only for
 * tools with enabled == 1.
 */
package com.renrito.cupping.payment.holder

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.RequestManager
import com.renrito.cupping.CuppingViewIds
import com.renrito.cupping.extension.onClick
import com.renrito.cupping.network.response.ResPayTools
import com.renrito.cupping.pay.wallet.PayToolGroup
import com.renrito.cupping.purchase.payment.PaymentPresenter

class PurchasePayToolViewHolder(
    context: Context,
    containerView: View,
    presenter: PaymentPresenter,
    var requestManager: RequestManager
) : BaseViewHolder(context, containerView, presenter) {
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

                // The tool's alpha is applied to the whole row container.
                containerView.findViewById<ConstraintLayout?>(CuppingViewIds.clPurchasePayTools)?.alpha =
                    this.alpha

                containerView.findViewById<ImageView?>(CuppingViewIds.ivPurchasePayToolsImageItem)
                    ?.apply {
                        // Loading into the view lets Glide replace the recycled row's previous
                        // image request, and visibility is set afterwards from whether image is
                        // empty.
                        requestManager
                            .load(this@run.image)
                            .into(this)
                    }

                // The event tag container appears only when eventText is non-empty, and its text
                // is set only in that case, so a hidden tag can keep older text.
                if (this.eventText.isNullOrEmpty()) {
                    containerView.findViewById<ConstraintLayout?>(CuppingViewIds.clPurchasePayToolsEvent)?.visibility =
                        View.GONE
                } else {
                    containerView.findViewById<ConstraintLayout?>(CuppingViewIds.clPurchasePayToolsEvent)?.visibility =
                        View.VISIBLE
                    containerView.findViewById<TextView?>(CuppingViewIds.tvPurchasePayToolsEventTagMessage)?.text =
                        this.eventText
                }

                containerView.findViewById<ImageView?>(CuppingViewIds.ivPurchasePayToolsImageItem)?.visibility =
                    if (this.image.isNullOrEmpty()) View.GONE else View.VISIBLE

                containerView.findViewById<TextView?>(CuppingViewIds.tvPurchasePayToolsImageItem)?.text =
                    this.value

                // Same colour rule as the plain row: enabled == 1 gives dark text, and anything
                // else gives grey.
                containerView.findViewById<TextView?>(CuppingViewIds.tvPurchasePayToolsImageItem)
                    ?.setTextColor(Color.parseColor(if (this.enabled == 1) "#333333" else "#cccccc"))

                containerView.findViewById<TextView?>(CuppingViewIds.tvPurchasePayToolsImageItem)?.visibility =
                    if (this.value.isNullOrEmpty()) View.GONE else View.VISIBLE

                containerView.findViewById<ImageView?>(CuppingViewIds.ivPurchasePayToolsImageItemBtn)?.isEnabled =
                    this.enabled == 1
            }

            // Selection is taken from the group and set even when the group carries no tool.
            containerView.findViewById<ImageView?>(CuppingViewIds.ivPurchasePayToolsImageItemBtn)?.isSelected =
                this.isSelected
        }
    }
}
