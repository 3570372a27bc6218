/*
 * Shows one selectable option row inside an option group, with its name, price, discount and
 * sold-out state. bindView stores the bound option and its row position, and the click listener
 * set once in init reads them to report the tap to CartPresenter. The tap goes to checkType1 or
 * checkType2 along with the group's parentPosition. Rows that are sold out ignore taps and are
 * drawn dimmed without prices.
 */
package com.renrito.cupping.delivery.viewholder

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renrito.cupping.CuppingViewIds
import com.renrito.cupping.R
import com.renrito.cupping.core.delivery.model.detail.OptionGroup
import com.renrito.cupping.extension.onClick
import com.renrito.cupping.delivery.store2.CartPresenter
import com.renrito.cupping.util.CuppingUtil
import kotlinx.android.extensions.LayoutContainer
import kotlin.math.roundToInt

class ChildViewHolder(
    var context: Context,
    override val containerView: View,
    val mPresenter: CartPresenter,
    val parentPosition: Int,
    val type: Int
) : RecyclerView.ViewHolder(containerView), LayoutContainer {

    /**
     * Stays null until the first bindView, so a tap before binding does nothing.
     */
    private var option: OptionGroup.Option? = null
    private var childPosition: Int = 0

    /**
     * Returns the rounded share taken off the original price, e.g. origin 5000 and price 4000
     * gives 100 - 80 = "20%". It is only called when originPrice is greater than price.
     */
    private fun discountPercent(originPrice: Double, price: Double): String {
        val percent = 100 - (price / originPrice * 100f)
        return "${percent.roundToInt()}%"
    }

    init {
        containerView.onClick {
            option?.let {
                // Only isSoldout == 0 counts as available; any other value drops the tap.
                if (it.isSoldout == 0) {
                    // The holder's type, not the option, picks which presenter method handles the
                    // selection.
                    if (type == 1) {
                        mPresenter.checkType1(parentPosition, childPosition)
                    } else {
                        mPresenter.checkType2(parentPosition, childPosition)
                    }
                }
            }
        }
    }

    fun bindView(child: OptionGroup.Option, childPosition: Int) {
        // Type 1 is shown as a radio button, any other type as a checkbox
        containerView.findViewById<ImageView>(CuppingViewIds.ivCheckBox)
            ?.setImageResource(if (type == 1) R.drawable.selector_btn_radio else R.drawable.selector_btn_check)
        option = child
        this.childPosition = childPosition
        containerView.findViewById<ImageView>(CuppingViewIds.ivCheckBox)?.isSelected = child.isSelected
        containerView.findViewById<TextView>(CuppingViewIds.tvOptionName)?.text = child.name

        // If prices or KRW is null, the whole price block is skipped and the price views keep
        // whatever the last bind set on this recycled holder.
        val krwPrice = child.prices?.KRW
        krwPrice?.run {
            // The discount label and the struck-out original price appear only when there is an
            // actual markdown.
            if (this.originPrice > this.price) {
                containerView.findViewById<TextView>(CuppingViewIds.tvDiscount)?.visibility = View.VISIBLE
                containerView.findViewById<View>(CuppingViewIds.originLine)?.visibility = View.VISIBLE
                containerView.findViewById<TextView>(CuppingViewIds.tvOriginPrice)?.visibility = View.VISIBLE

                containerView.findViewById<TextView>(CuppingViewIds.tvDiscount)?.text =
                    discountPercent(this.originPrice.toDouble(), this.price.toDouble())
                containerView.findViewById<TextView>(CuppingViewIds.tvOriginPrice)?.text =
                    CuppingUtil.convertPriceToString(context, this.originPrice, false)

            } else {
                containerView.findViewById<TextView>(CuppingViewIds.tvDiscount)?.visibility = View.GONE
                containerView.findViewById<View>(CuppingViewIds.originLine)?.visibility = View.GONE
                containerView.findViewById<TextView>(CuppingViewIds.tvOriginPrice)?.visibility = View.GONE
            }

            containerView.findViewById<TextView>(CuppingViewIds.tvPrice)?.text =
                CuppingUtil.convertPriceToString(context, this.price, false)
        }

        // This must run after the price block because the sold-out branch hides the price views
        // that block may have just shown. It also replaces the radio or checkbox image set at the
        // top. The available branch only restores tvPrice, leaving discount visibility as the
        // price block decided.
        if (child.isSoldout == 0) {
            containerView.findViewById<TextView>(CuppingViewIds.tvOptionName)?.setTextColor(Color.parseColor("#333333"))
            containerView.findViewById<ImageView>(CuppingViewIds.ivSoldout)?.visibility = View.GONE
            containerView.findViewById<TextView>(CuppingViewIds.tvPrice)?.visibility = View.VISIBLE
        } else {
            containerView.findViewById<ImageView>(CuppingViewIds.ivCheckBox)?.setImageResource(R.drawable.radio_button_dimmed)
            containerView.findViewById<TextView>(CuppingViewIds.tvOptionName)?.setTextColor(Color.parseColor("#CCCCCC"))
            containerView.findViewById<TextView>(CuppingViewIds.tvDiscount)?.visibility = View.GONE
            containerView.findViewById<View>(CuppingViewIds.originLine)?.visibility = View.GONE
            containerView.findViewById<TextView>(CuppingViewIds.tvOriginPrice)?.visibility = View.GONE
            containerView.findViewById<TextView>(CuppingViewIds.tvPrice)?.visibility = View.GONE
            containerView.findViewById<ImageView>(CuppingViewIds.ivSoldout)?.visibility = View.VISIBLE
        }
    }
}
