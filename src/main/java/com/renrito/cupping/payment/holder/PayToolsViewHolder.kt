/*
 * Binds one pay-tool group row of the payment list: a label, a selectable button and a horizontal
 * list of cards. The constructor wires the row click and the card list layout once, while bindView
 * runs on every bind. Each bind stores the group's tool so the click handler can check it later,
 * and builds a new card adapter from the group's card list. Selection is reported to the presenter
 * by adapter position; the row only shows the result through isSelected.
 */
package com.renrito.cupping.payment.holder

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renrito.cupping.CuppingViewIds
import com.renrito.cupping.extension.onClick
import com.renrito.cupping.network.response.ResPayTools
import com.renrito.cupping.paytool.adapter.PayToolCardAdapter
import com.renrito.cupping.purchase.decoration.RightMarginDecoration
import com.renrito.cupping.pay.wallet.PayToolGroup
import com.renrito.cupping.purchase.payment.PaymentPresenter
import com.renrito.cupping.util.DisplayUtils

class PayToolsViewHolder(context: Context, containerView: View, presenter: PaymentPresenter):
    BaseViewHolder(context, containerView, presenter) {

    /**
     * Last bound tool, read by the row click; a row that is disabled or not yet bound sends no
     * selection.
     */
    private var payTools: ResPayTools? = null
    private var cardAdapter: PayToolCardAdapter? = null

    init {
        containerView?.findViewById<ConstraintLayout>(CuppingViewIds.clPurchasePayToolsItemContainer)?.onClick {
            payTools?.let {
                if (it.enabled == 1) {
                    // adapterPosition is read at click time, so a recycled holder reports the row
                    // it currently shows.
                    presenter.updateSelectedPayTools(adapterPosition)
                }
            }
        }

        containerView?.findViewById<RecyclerView>(CuppingViewIds.rvPurchasePayToolsCardList)?.run {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            setHasFixedSize(true)
            // 5 dp is converted to pixels for the gap to the right of each card.
            DisplayUtils.convertDpToPx(5).toInt().let {
                addItemDecoration(RightMarginDecoration(it))
            }
        }
    }

    override fun bindView(dataSet: PayToolGroup?) {
        if (dataSet == null) return

        dataSet.tool?.let {
            payTools = it
            containerView?.findViewById<TextView>(CuppingViewIds.tvPurchasePayToolsItem)?.apply {
                text = it.value
                setTextColor(Color.parseColor(if(it.enabled == 1) "#333333" else "#cccccc"))
                // A null or empty value hides the label instead of leaving a blank gap.
                visibility = if(it.value.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
            containerView?.findViewById<ImageView>(CuppingViewIds.ivPurchasePayToolsItemBtn)?.isEnabled = it.enabled == 1
        }

        // This sits outside the tool block, so the selected state updates even when the group has
        // no tool.
        containerView?.findViewById<ImageView>(CuppingViewIds.ivPurchasePayToolsItemBtn)?.isSelected = dataSet.isSelected

        cardAdapter?.let {
            cardAdapter = null
        }
        containerView?.findViewById<RecyclerView>(CuppingViewIds.rvPurchasePayToolsCardList)?.let {
            // A new adapter is built on each bind from this group's cards and the presenter,
            // replacing what the list showed before.
            cardAdapter = PayToolCardAdapter(it.context, dataSet.cardList, presenter)
            it.adapter = cardAdapter
        }
    }
}
