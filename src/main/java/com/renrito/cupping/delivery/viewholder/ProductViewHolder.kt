/*
 * A RecyclerView holder that renders one menu product row: its badges, name, description, image,
 * sold-out markers and one price line per price choice. The constructor saves the row's padding
 * from the layout and installs a click handler once, and each bindView call refills every view
 * from a Product. Each bind also stores that Product in data so the handler, which is set before
 * any bind, opens options for whichever product is bound now. Because holders are recycled, each
 * view's state is written on both branches instead of only the special case.
 */
package com.renrito.cupping.delivery.viewholder

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.renrito.cupping.CuppingViewIds.cardView
import com.renrito.cupping.CuppingViewIds.divider
import com.renrito.cupping.CuppingViewIds.dot
import com.renrito.cupping.CuppingViewIds.ivImage
import com.renrito.cupping.CuppingViewIds.ivSoldout
import com.renrito.cupping.CuppingViewIds.ivSoldoutTag
import com.renrito.cupping.CuppingViewIds.llPrice
import com.renrito.cupping.CuppingViewIds.tvDescription
import com.renrito.cupping.CuppingViewIds.tvDiscountBadge
import com.renrito.cupping.CuppingViewIds.tvName
import com.renrito.cupping.CuppingViewIds.tvPrice
import com.renrito.cupping.CuppingViewIds.tvRecommendBadge
import com.renrito.cupping.R
import com.renrito.cupping.core.delivery.model.detail.Product
import com.renrito.cupping.extension.onClick
import com.renrito.cupping.delivery.store2.MenuPresenter
import com.renrito.cupping.util.CuppingUtil
import com.renrito.cupping.util.DisplayUtils
import kotlinx.android.extensions.LayoutContainer

class ProductViewHolder(
    var context: Context,
    override val containerView: View,
    var mPresenter: MenuPresenter,
    var mRequestManager: RequestManager
) : RecyclerView.ViewHolder(containerView), LayoutContainer {

    /**
     * Last bound product, read by the click handler; a null bind leaves it, and every view, as
     * they were.
     */
    private var data: Product? = null

    /**
     * Padding from the inflated layout, captured before any bind changes it, so non-first rows can
     * restore it.
     */
    private val basePaddingLeft = containerView.paddingLeft
    private val basePaddingTop = containerView.paddingTop
    private val basePaddingRight = containerView.paddingRight
    private val basePaddingBottom = containerView.paddingBottom

    init {
        // The handler reads data when the click happens, not when it is set up, so it always sees
        // the latest bind; before the first bind data is null and the click does nothing.
        containerView.onClick {
            data?.let { mPresenter.gotoProductOption(it) }
        }
        containerView.isClickable = true
    }

    fun bindView(product: Product?) {

        // Position 0 gets no side padding and 20dp top and bottom; other positions get the saved
        // padding back, since a recycled holder may still carry the first-row padding.
        if (adapterPosition == 0) {
            containerView.setPadding(0, DisplayUtils.convertDpToPx(20).toInt(), 0, DisplayUtils.convertDpToPx(20).toInt())
        } else {
            containerView.setPadding(basePaddingLeft, basePaddingTop, basePaddingRight, basePaddingBottom)
        }

        if (product != null) {

            this.data = product

            // The product's divider field is passed straight through as a View visibility
            // constant.
            containerView.findViewById<View>(divider)?.visibility = product.divider

            // The recommend badge shows only when recommend is 1 and isSoldout is not 1, so
            // sold-out items never carry it.
            containerView.findViewById<TextView>(tvRecommendBadge)?.visibility = if (product.recommend == 1 && product.isSoldout != 1) View.VISIBLE else View.GONE

            containerView.findViewById<TextView>(tvDiscountBadge)?.text = product.promotionText
            containerView.findViewById<TextView>(tvDiscountBadge)?.visibility = if (product.promotionText.isNullOrEmpty() || product.isSoldout == 1) View.GONE else View.VISIBLE

            containerView.findViewById<TextView>(tvName)?.text = product.name
            // An alcohol value of 1 adds an end drawable; otherwise 0 is passed, which clears one
            // left by an earlier product.
            containerView.findViewById<TextView>(tvName)?.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, if (product.alcohol == 1) R.drawable.img_19_mark_s else 0, 0)
            containerView.findViewById<TextView>(tvName)?.visibility = if (product.name.isNullOrEmpty()) View.GONE else View.VISIBLE

            containerView.findViewById<TextView>(tvDescription)?.text = product.productDescription
            containerView.findViewById<TextView>(tvDescription)?.visibility = if (product.productDescription.isNullOrEmpty()) View.GONE else View.VISIBLE

            // Glide still runs for an empty or null URL and falls back to the no-image drawable,
            // but the card is hidden in that case by the next line.
            containerView.findViewById<ImageView>(ivImage)?.let { mRequestManager.load(product.imageUrl).error(R.drawable.img_menu_noimage).into(it) }
            containerView.findViewById<CardView>(cardView)?.visibility = if (product.imageUrl.isNullOrEmpty()) View.GONE else View.VISIBLE

            // Sold-out rows are marked not clickable; other rows are set clickable again after
            // recycling.
            containerView.isClickable = product.isSoldout != 1

            containerView.findViewById<TextView>(tvName)?.setTextColor(Color.parseColor(if (product.isSoldout == 1) "#CCCCCC" else "#333333"))
            containerView.findViewById<TextView>(tvDescription)?.setTextColor(Color.parseColor(if (product.isSoldout == 1) "#CCCCCC" else "#989898"))

            // These two checks read the card visibility set above, so that assignment has to come
            // first: with no image the sold-out tag shows, and with an image the sold-out overlay
            // shows instead.
            containerView.findViewById<ImageView>(ivSoldoutTag)?.visibility = if (containerView.findViewById<CardView>(cardView)?.visibility == View.GONE && product.isSoldout == 1) View.VISIBLE else View.GONE
            containerView.findViewById<ImageView>(ivSoldout)?.visibility = if (containerView.findViewById<CardView>(cardView)?.visibility == View.VISIBLE && product.isSoldout == 1) View.VISIBLE else View.GONE

            containerView.findViewById<LinearLayout>(llPrice)?.apply layout@{
                // Clear price rows from the last product before adding this one's.
                removeAllViews()

                if (!product.options.isNullOrEmpty()) {
                    for (option in product.options!!) {
                        // Only an option aliased PRICE builds rows; the loop breaks after the
                        // first PRICE option that has children, and if no such option exists the
                        // layout's visibility is not changed here.
                        if (option.alias == "PRICE") {

                            visibility = if (option.children.isNullOrEmpty()) View.GONE else View.VISIBLE

                            if (!option.children.isNullOrEmpty()) {
                                for (prices in option.children!!) {
                                    // One inflated price row is added for each child, in the
                                    // children's order.
                                    addView(LayoutInflater.from(this.context).inflate(R.layout.inc_storedetail_menu_product_price, null).apply {
                                        if (prices.prices != null) {
                                            if (prices.prices!!.KRW != null) {
                                                var name = if (prices.name.isNullOrEmpty()) {
                                                    "${CuppingUtil.convertPriceToString(this@layout.context, prices.prices?.KRW!!.price, false)}"
                                                } else {
                                                    "${prices.name} : ${CuppingUtil.convertPriceToString(this@layout.context, prices.prices?.KRW!!.price, false)}"
                                                }

                                                // Discounted: append the original price struck through
                                                if (prices.prices?.KRW!!.price < prices.prices?.KRW!!.originPrice) {
                                                    // The +1 skips the space added next, so the span
                                                    // starts on the first character of the original
                                                    // price; for example, an 8-character label gives
                                                    // matchStart 9, and matchEnd is the full length
                                                    // after appending.
                                                    val matchStart = name.length + 1
                                                    name = "${name} ${CuppingUtil.convertPriceToString(this@layout.context, prices.prices?.KRW!!.originPrice, false)}"
                                                    val matchEnd = name.length

                                                    // Swapping spaces for non-breaking spaces keeps the
                                                    // length the same, so the span indices stay valid,
                                                    // and the price line cannot wrap at those spaces.
                                                    name = name.replace(" ", "\u00A0")
                                                    val spannable: Spannable = SpannableStringBuilder(name)
                                                    spannable.setSpan(StrikethroughSpan(), matchStart, matchEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                                                    spannable.setSpan(ForegroundColorSpan(Color.parseColor("#CCCCCC")), matchStart, matchEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                                                    // The true flag makes 13 a size in dp, so the
                                                    // struck-out original price is drawn smaller than
                                                    // the current one.
                                                    spannable.setSpan(AbsoluteSizeSpan(13, true), matchStart, matchEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                                                    findViewById<TextView>(tvPrice)?.text = spannable
                                                } else {
                                                    findViewById<TextView>(tvPrice)?.text = name
                                                }

                                                findViewById<TextView>(tvPrice)?.visibility = if (name.isEmpty()) View.GONE else View.VISIBLE
                                                // A price row is greyed out when either the whole
                                                // product or that single price choice is sold out.
                                                findViewById<TextView>(tvPrice)?.setTextColor(Color.parseColor(if (product.isSoldout == 1 || prices.isSoldout == 1) "#CCCCCC" else "#333333"))

                                                if (findViewById<View>(dot) != null) {
                                                    findViewById<View>(dot)?.setBackgroundResource(if (product.isSoldout == 1 || prices.isSoldout == 1) R.drawable.oval_gray else R.drawable.oval_black)
                                                } else {
                                                    // If the inflated row has no dot view, its price
                                                    // text is hidden as well.
                                                    findViewById<TextView>(tvPrice)?.visibility = View.GONE
                                                }

                                            } else {
                                                findViewById<TextView>(tvPrice)?.visibility = View.GONE
                                            }
                                        } else {
                                            findViewById<TextView>(tvPrice)?.visibility = View.GONE
                                        }
                                    })
                                }

                                break
                            }
                        }
                    }
                }
            }
        }
    }

}
