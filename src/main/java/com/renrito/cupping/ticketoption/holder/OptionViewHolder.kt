/*
 * Binds one product-option row in a list. It shows the option's name and its price or a sold-out
 * state, and lets the user step a quantity up or down with plus and minus buttons. The quantity is
 * kept only in the tvQty text view, which both click listeners read back, parse and rewrite on
 * every tap. Each change is mirrored into bottomOption.orders, keyed by productID, through
 * addOrder on increase and updateOrder on decrease. An increase is refused with a dialog when the
 * sheet-wide totalQty has reached orderLimit, or when this row has reached the option's remainQty.
 */
package com.renrito.cupping.ticketoption.holder

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.renrito.cupping.CuppingViewIds
import com.renrito.cupping.R
import com.renrito.cupping.network.request.ReqTicketOrderProduct
import com.renrito.cupping.network.request.ReqTicketOrderProductOption
import com.renrito.cupping.network.response.ResOptionChildren
import com.renrito.cupping.network.response.ResProductChildren
import com.renrito.cupping.option.sheet.BottomOptionFragment
import com.renrito.cupping.util.CuppingUtil
import kotlinx.android.extensions.LayoutContainer

/**
 * orderLimit is compared against bottomOption.totalQty, the sheet's running total, and not against
 * this row's own quantity.
 */
class OptionViewHolder(
    override val containerView: View,
    private val context: Context,
    private val bottomOption: BottomOptionFragment,
    private val orderLimit: Int
) :
    RecyclerView.ViewHolder(containerView), LayoutContainer {

    /**
     * Builds a fresh order entry and stores it under its productID, replacing any earlier entry.
     * Repeated increases therefore leave one entry carrying the latest qty.
     */
    private fun addOrder(children: ResProductChildren, qty: Int) {
        val product = ReqTicketOrderProduct()
        val options = ReqTicketOrderProductOption()

        product.productID = children.productID
        product.qty = qty
        // Only the first option entry is read. When its children is null, the product is stored
        // without an option.
        children.options?.get(0)?.children?.let { optionChildren ->
            options.ID = optionChildren.optionID
            // The count is carried by product.qty and qtyText, while the option itself always
            // records a qty of 1.
            options.qty = 1
            // Takes the first price entry truncated to Int, so a price of 12000.9 becomes 12000. A
            // missing price list or entry gives 0.
            options.price = optionChildren.price?.get(0)?.price?.toInt() ?: 0
            options.currency = optionChildren.price?.get(0)?.currency
            options.name = children.name
            options.fullName = children.fullName
            options.qtyText = qty.toString()
            product.options.add(options)
        }

        bottomOption.orders[product.productID] = product
    }

    /**
     * Acts only when the product already has an entry. A qty of 0 removes the entry; any other qty
     * rebuilds it the same way addOrder does and overwrites it. Without a prior entry nothing is
     * stored, so a decrease never creates an order.
     */
    private fun updateOrder(children: ResProductChildren, qty: Int) {
        if (bottomOption.orders.containsKey(children.productID)) {
            if (qty == 0) {
                bottomOption.orders.remove(children.productID)
            } else {
                val product = ReqTicketOrderProduct()
                val options = ReqTicketOrderProductOption()

                product.productID = children.productID
                product.qty = qty
                children.options?.get(0)?.children?.let { optionChildren ->
                    options.ID = optionChildren.optionID
                    options.qty = 1
                    options.price = optionChildren.price?.get(0)?.price?.toInt() ?: 0
                    options.currency = optionChildren.price?.get(0)?.currency
                    options.name = children.name
                    options.fullName = children.fullName
                    options.qtyText = qty.toString()
                    product.options.add(options)
                }
                bottomOption.orders[product.productID] = product
            }
        }
    }

    /**
     * Shows a dialog that cannot be cancelled by back or an outside tap; its confirm button
     * dismisses it through DismissClickListener.
     */
    private fun showAlert(message: String) {
        val builder = AlertDialog.Builder(
            context
        )
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton(R.string.confirm, DismissClickListener)
        val dialog = builder.create()
        dialog.show()
    }

    /**
     * A null product leaves the row untouched. A row is sellable only when isSoldout is not 1 and
     * remainQty is above 0. Otherwise it shows the sold-out overlay, hides the price, detaches
     * both button listeners and shows a quantity of 0.
     */
    fun bindView(children: ResProductChildren?) {
        children?.let {
            containerView.findViewById<TextView>(CuppingViewIds.tvName)?.text =
                it.name
            children.options?.get(0)?.children?.let { optionChildren ->
                /** 0 판매가능 / 1 품절  */
                if (optionChildren.isSoldout != 1 && optionChildren.remainQty > 0) {
                    containerView.findViewById<ImageView>(CuppingViewIds.ivSoldOut)?.visibility =
                        View.GONE
                    containerView.findViewById<View>(CuppingViewIds.soldOut)?.visibility =
                        View.GONE
                    containerView.findViewById<TextView>(CuppingViewIds.tvPrice)?.visibility =
                        View.VISIBLE

                    // Price text is set only when a first price entry exists. For example, 12000.0
                    // becomes "12000", is formatted by convertNumberToDecimalFormat, and is placed
                    // into the text_cart_8 string.
                    optionChildren.price?.get(0)?.let {
                        val price = optionChildren.price!![0]!!.price
                        containerView.findViewById<TextView>(CuppingViewIds.tvPrice)?.text =
                            context.getString(
                                R.string.text_cart_8,
                                CuppingUtil.convertNumberToDecimalFormat(price.toInt().toString())
                            )
                    }

                    // Listeners are created anew on each bind, so they capture the option and
                    // product currently bound to this row.
                    containerView.findViewById<ImageView>(CuppingViewIds.ivPlus)?.setOnClickListener(
                        IncreaseClickListener(optionChildren, it, this)
                    )
                    containerView.findViewById<ImageView>(CuppingViewIds.ivMinus)?.setOnClickListener(
                        DecreaseClickListener(it, this)
                    )
                } else {
                    containerView.findViewById<ImageView>(CuppingViewIds.ivSoldOut)?.visibility =
                        View.VISIBLE
                    containerView.findViewById<View>(CuppingViewIds.soldOut)?.visibility =
                        View.VISIBLE
                    containerView.findViewById<TextView>(CuppingViewIds.tvPrice)?.visibility =
                        View.GONE
                    containerView.findViewById<ImageView>(CuppingViewIds.ivPlus)?.setOnClickListener(null)
                    containerView.findViewById<ImageView>(CuppingViewIds.ivMinus)?.setOnClickListener(null)
                    containerView.findViewById<TextView>(CuppingViewIds.tvQty)?.text = "0"
                }
            }
        }
    }

    /**
     * Checks the sheet-wide limit first and the option's remaining stock second. When both would
     * fail, the limit message is the one shown.
     */
    private class IncreaseClickListener(
        private val optionChildren: ResOptionChildren,
        private val children: ResProductChildren,
        private val holder: OptionViewHolder
    ) : View.OnClickListener {
        override fun onClick(view: View?) {
            // For example, with orderLimit 4 and totalQty 4 the tap is refused. Because totalQty
            // lives on the sheet, every row shares this cap.
            if (holder.orderLimit > holder.bottomOption.totalQty) {
                // A missing tvQty view counts as a quantity of 0.
                var qty = holder.containerView.findViewById<TextView>(CuppingViewIds.tvQty)?.text?.toString()?.toInt() ?: 0
                // For example, with remainQty 3 and a shown quantity of 3, the remaining-count
                // alert appears instead of an increase.
                if (qty < optionChildren.remainQty) {
                    qty++
                    holder.containerView.findViewById<TextView>(CuppingViewIds.tvQty)?.text =
                        qty.toString()
                    holder.addOrder(
                        children, qty
                    )
                    // Switches the row to the highlighted style once it holds a nonzero quantity.
                    holder.containerView.findViewById<ConstraintLayout>(CuppingViewIds.item)?.setBackgroundResource(
                        R.drawable.round_10_fffdf0_ff3333_2dp
                    )
                    holder.containerView.findViewById<TextView>(CuppingViewIds.tvPrice)
                        ?.setTextColor(Color.parseColor("#FF3333"))
                    holder.containerView.findViewById<TextView>(CuppingViewIds.tvQty)
                        ?.setTextColor(Color.parseColor("#FF3333"))
                    // Called only after the order map has been updated, so the sheet sees the new
                    // entry.
                    holder.bottomOption.chagneButton()
                } else {
                    val message = holder.context.getString(R.string.ticketOptionRemaincount)
                    holder.showAlert(message)
                }
            } else {
                val message = holder.context.getString(R.string.ticketOptionLimitcount)
                holder.showAlert(message)
            }
        }
    }

    /**
     * Decrements down to 0 but never below. At 0, updateOrder removes the entry and the row
     * returns to the unhighlighted style.
     */
    private class DecreaseClickListener(
        private val children: ResProductChildren,
        private val holder: OptionViewHolder
    ) : View.OnClickListener {
        override fun onClick(view: View?) {
            var qty = holder.containerView.findViewById<TextView>(CuppingViewIds.tvQty)?.text?.toString()?.toInt() ?: 0
            if (qty > 0) {
                qty--
                holder.containerView.findViewById<TextView>(CuppingViewIds.tvQty)?.text =
                    qty.toString()
                holder.updateOrder(children, qty)
                if (qty == 0) {
                    holder.containerView.findViewById<ConstraintLayout>(CuppingViewIds.item)?.setBackgroundResource(
                        R.drawable.round_10_white_dddddd_1dp
                    )
                    holder.containerView.findViewById<TextView>(CuppingViewIds.tvPrice)
                        ?.setTextColor(Color.parseColor("#333333"))
                    holder.containerView.findViewById<TextView>(CuppingViewIds.tvQty)
                        ?.setTextColor(Color.parseColor("#333333"))
                }
            }
            // Runs even when the quantity was already 0 and nothing changed.
            holder.bottomOption.chagneButton()
        }
    }

    /**
     * Holds no state, so a single shared instance serves every alert dialog.
     */
    private object DismissClickListener : DialogInterface.OnClickListener {
        override fun onClick(di: DialogInterface, i: Int) {
            di.dismiss()
        }
    }
}
