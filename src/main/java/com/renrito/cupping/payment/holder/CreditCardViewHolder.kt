/*
 * Shows one payment card row in a RecyclerView, either as a card with logo, name, last digits and
 * selection mark, or as an empty slot that opens card entry. Click handlers are set once in init
 * and send the row's adapter position to the presenter. bindView first resets every view to the
 * empty-slot state, then applies the card's fields, so a recycled row never keeps a previous
 * card's look.
 */
package com.renrito.cupping.payment.holder

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.renrito.cupping.CuppingViewIds
import com.renrito.cupping.R
import com.renrito.cupping.extension.onClick
import com.renrito.cupping.pay.wallet.PayCard
import com.renrito.cupping.purchase.payment.PaymentPresenter
import kotlinx.android.extensions.LayoutContainer

class CreditCardViewHolder(
    var context: Context,
    override val containerView: View,
    var presenter: PaymentPresenter
) :
    RecyclerView.ViewHolder(containerView), LayoutContainer {

    /**
     * Listeners are attached once per holder, and adapterPosition is read at click time, so it
     * follows the row across rebinds.
     */
    init {
        containerView.findViewById<ConstraintLayout>(CuppingViewIds.clCardItemContainer)?.onClick {
            presenter.updateSelectedCreditCard(adapterPosition)
        }

        containerView.findViewById<ConstraintLayout>(CuppingViewIds.clCardItemEmptyContainer)
            ?.onClick {
                presenter.gotoCreditCardAddtionalView()
            }
    }

    /**
     * A null card keeps the reset state, with the empty slot visible and the card body hidden.
     */
    fun bindView(card: PayCard?) {
        containerView.findViewById<ConstraintLayout?>(CuppingViewIds.clCardItemEmptyContainer)?.visibility =
            View.VISIBLE
        containerView.findViewById<ConstraintLayout?>(CuppingViewIds.clCardItemContainer)?.visibility =
            View.GONE
        containerView.findViewById<ConstraintLayout?>(CuppingViewIds.clCardItemContainer)?.setBackgroundResource(
            R.drawable.bg_credit_card_default
        )
        containerView.findViewById<ImageView?>(CuppingViewIds.ivCardSelected)?.visibility =
            View.GONE
        containerView.findViewById<ImageView?>(CuppingViewIds.ivCardTitle)?.visibility = View.GONE
        containerView.findViewById<TextView?>(CuppingViewIds.tvCardCompanyName)?.visibility =
            View.GONE
        containerView.findViewById<TextView?>(CuppingViewIds.tvCardNumberLast)?.text = ""
        containerView.findViewById<TextView?>(CuppingViewIds.tvCardNumberLast)?.visibility =
            View.GONE

        card?.run {
            if (!isEmptyMode) {
                // The card type picks both the logo (imgRes) and the activated background (bgRes).
                val ct = PayCard.getType(type)
                // With no logo resource (0), the name text stands in for the logo, and it is shown
                // only if it is non-empty.
                if (ct.imgRes != 0) {
                    containerView.findViewById<ImageView?>(CuppingViewIds.ivCardTitle)
                        ?.setImageResource(ct.imgRes)
                } else {
                    containerView.findViewById<TextView?>(CuppingViewIds.tvCardCompanyName)?.text =
                        name
                }

                containerView.findViewById<ImageView?>(CuppingViewIds.ivCardTitle)?.visibility =
                    if (ct.imgRes != 0) View.VISIBLE else View.GONE
                containerView.findViewById<TextView?>(CuppingViewIds.tvCardCompanyName)?.visibility =
                    if (ct.imgRes == 0 && name?.isNotEmpty() == true) View.VISIBLE else View.GONE
                (lastNumber.isNullOrEmpty().not()).apply {
                    if (this) {
                        var last4Num = "${lastNumber}"
                        // Keeps only the final four characters, so "123456789" becomes "6789";
                        // shorter values are shown whole.
                        if (last4Num.length > 4) {
                            last4Num = last4Num.substring(last4Num.length - 4, last4Num.length)
                        }
                        containerView.findViewById<TextView?>(CuppingViewIds.tvCardNumberLast)?.text =
                            last4Num
                    }
                    containerView.findViewById<TextView?>(CuppingViewIds.tvCardNumberLast)?.visibility =
                        if (this) View.VISIBLE else View.GONE
                }

                // Only activated cards get the type background and the selected state; other cards
                // keep the default background.
                if (isActivated) {
                    containerView.findViewById<ConstraintLayout?>(CuppingViewIds.clCardItemContainer)
                        ?.setBackgroundResource(ct.bgRes)
                    containerView.findViewById<ConstraintLayout?>(CuppingViewIds.clCardItemContainer)?.isSelected =
                        isSelected
                } else {
                    containerView.findViewById<ConstraintLayout?>(CuppingViewIds.clCardItemContainer)
                        ?.setBackgroundResource(R.drawable.bg_credit_card_default)
                }

                // INVISIBLE keeps the mark's layout space for unselected cards, unlike the GONE
                // set during the reset.
                containerView.findViewById<ImageView?>(CuppingViewIds.ivCardSelected)?.visibility =
                    if (isSelected) View.VISIBLE else View.INVISIBLE
            }

            // For any non-null card, the visibility of the two containers follows isEmptyMode and
            // overrides the reset.
            containerView.findViewById<ConstraintLayout?>(CuppingViewIds.clCardItemEmptyContainer)?.visibility =
                if (isEmptyMode) View.VISIBLE else View.GONE
            containerView.findViewById<ConstraintLayout?>(CuppingViewIds.clCardItemContainer)?.visibility =
                if (isEmptyMode) View.GONE else View.VISIBLE
        }
    }
}
