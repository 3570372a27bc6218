/*
 * Common base for pay-tool list rows, holding the context and presenter that subclasses use in
 * bindView.
 */
package com.renrito.cupping.payment.holder

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.renrito.cupping.pay.wallet.PayToolGroup
import com.renrito.cupping.purchase.payment.PaymentPresenter
import kotlinx.android.extensions.LayoutContainer

abstract class BaseViewHolder(
    var context: Context,
    override val containerView: View,
    var presenter: PaymentPresenter
) : RecyclerView.ViewHolder(containerView),
    LayoutContainer {

    /**
     * In both subclasses shown, a null group leaves the row unchanged.
     */
    abstract fun bindView(tool: PayToolGroup?)
}
