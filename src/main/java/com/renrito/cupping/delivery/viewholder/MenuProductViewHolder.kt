/*
 * Binds one menu Product into a RecyclerView row, and sends taps on the row to
 * MenuPresenter.gotoProductOption with the most recently bound product. bindView fills the image,
 * name, description, badge and sold-out state on the row's own views. It then clears the price
 * container and inflates one price row for each child of an option whose alias is PRICE. A
 * discounted price shows the current price followed by the original price, struck through, grayed
 * and smaller. Taps do nothing until bindView has stored a product in selectedProduct.
 */
package com.renrito.cupping.delivery.viewholder

import android.annotation.SuppressLint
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
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.renrito.cupping.CuppingViewIds
import com.renrito.cupping.R
import com.renrito.cupping.core.delivery.model.detail.Product
import com.renrito.cupping.delivery.store2.MenuPresenter
import com.renrito.cupping.extension.onClick
import com.renrito.cupping.util.CuppingUtil
import kotlinx.android.extensions.LayoutContainer

class MenuProductViewHolder(
    var context: Context,
    override val containerView: View,
    val mPresenter: MenuPresenter,
    val mRequestManager: RequestManager,
) : RecyclerView.ViewHolder(containerView), LayoutContainer {

    /**
     * Set by each bindView call that gets a non-null product and read by the click listener; while
     * it is still null, a tap on the row does nothing.
     */
    private var selectedProduct: Product? = null

    init {
        containerView.onClick {
            selectedProduct?.let { mPresenter.gotoProductOption(it) }
        }
    }

    @Suppress("IMPLICIT_CAST_TO_ANY")
    fun bindView(product: Product?, lineVisibility: Int) {
        // The whole body is skipped when product is null; in that case only the divider visibility
        // from lineVisibility is applied.
        product?.let {
            selectedProduct = it

            // The badge text is set here, but its visibility is decided further down, after the
            // sold-out check.
            containerView.findViewById<TextView>(CuppingViewIds.tvDiscountBadge)?.text =
                it.promotionText
            containerView.findViewById<ImageView>(CuppingViewIds.ivImage)?.apply {
                // The view is hidden on the next line when the URL is null or empty, so the error
                // drawable is seen only for a non-empty URL that fails to load.
                mRequestManager.load(it.imageUrl).error(R.drawable.img_menu_noimage).into(this)
                visibility = if (it.imageUrl.isNullOrEmpty()) View.GONE else View.VISIBLE
            }

            containerView.findViewById<TextView>(CuppingViewIds.tvName)?.text = it.name
            // Sets the end-side drawable only when alcohol equals 1 and clears it otherwise, so a
            // recycled row does not keep the mark from an earlier product.
            containerView.findViewById<TextView>(CuppingViewIds.tvName)
                ?.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0,
                    0,
                    if (it.alcohol == 1) R.drawable.img_19_mark_s else 0,
                    0
                )
            containerView.findViewById<TextView>(CuppingViewIds.tvName)?.visibility =
                if (it.name.isNullOrEmpty()) View.GONE else View.VISIBLE

            containerView.findViewById<TextView>(CuppingViewIds.tvDescription)?.text =
                it.productDescription
            containerView.findViewById<TextView>(CuppingViewIds.tvDescription)?.visibility =
                if (it.productDescription.isNullOrEmpty()) View.GONE else View.VISIBLE

            // Sold-out state is tested as isSoldout == 1 throughout this method, so any other
            // value counts as available.
            containerView.isClickable = it.isSoldout != 1

            containerView.findViewById<TextView>(CuppingViewIds.tvName)
                ?.setTextColor(Color.parseColor(if (it.isSoldout == 1) "#CCCCCC" else "#333333"))
            containerView.findViewById<TextView>(CuppingViewIds.tvDescription)
                ?.setTextColor(Color.parseColor(if (it.isSoldout == 1) "#CCCCCC" else "#989898"))
            containerView.findViewById<ImageView>(CuppingViewIds.ivSoldout)?.visibility =
                if (it.isSoldout == 1) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            // A sold-out product hides the promotion badge even when promotionText is set;
            // otherwise the badge shows only for non-empty text.
            containerView.findViewById<TextView>(CuppingViewIds.tvDiscountBadge)?.visibility =
                if (it.isSoldout == 1) {
                    View.GONE
                } else {
                    if (it.promotionText.isNullOrEmpty()) View.GONE else View.VISIBLE
                }

            containerView.findViewById<LinearLayout>(CuppingViewIds.llPrice)?.apply {
                // Rows are recycled, so the previous product's price rows are removed before new
                // ones are added.
                removeAllViews()
                if (it.options?.isNotEmpty() == true) {
                    for (option in it.options) {
                        // Only options whose alias is PRICE add price rows, one row for each of
                        // their children; all other options are ignored.
                        if (!option.alias.isNullOrEmpty() && option.alias == "PRICE") {

                            val prices = option.children
                            // The container's visibility follows the children of the PRICE option;
                            // if there are several PRICE options, the last one processed decides
                            // it.
                            visibility =
                                if (prices?.isNotEmpty() == true) View.VISIBLE else View.GONE

                            if (prices?.isNotEmpty() == true) {
                                for (price in prices) {

                                    // Inflated without a parent, so the layout_ attributes on the
                                    // inflated root are not applied; addView below attaches the
                                    // row to the container.
                                    @SuppressLint("InflateParams") val view =
                                        LayoutInflater.from(context)
                                            .inflate(
                                                R.layout.inc_storedetail_menu_product_price,
                                                null
                                            )
                                    // A child without a KRW price still gets a row, but the
                                    // fallback branch below hides its price text.
                                    price.prices?.KRW?.let { krw ->

                                        var strPrice: String

                                        // Without a child name the text is the formatted price
                                        // alone; with a name it is the name, " : ", then the
                                        // formatted price.
                                        if (price.name.isNullOrEmpty()) {
                                            strPrice = CuppingUtil.convertPriceToString(
                                                context,
                                                krw.price,
                                                false
                                            )
                                        } else {
                                            strPrice = price.name +
                                                " : " +
                                                CuppingUtil.convertPriceToString(
                                                    context,
                                                    krw.price,
                                                    false
                                                )
                                        }

                                        if (krw.price < krw.originPrice) {
                                            // Index just past the separating space, so the spans
                                            // below cover only the original price. For a current
                                            // text of 7 characters, startIdx is 8 and the spans
                                            // run from 8 to the end of the combined string.
                                            val startIdx = strPrice.length + 1
                                            val strOriginPrice =
                                                strPrice + " " + CuppingUtil.convertPriceToString(
                                                    context,
                                                    krw.originPrice,
                                                    false
                                                )

                                            // End of the original-price part, which is the full
                                            // length of the combined string.
                                            val charCutLen =
                                                strOriginPrice.length
                                            // Each space becomes exactly one no-break space, so
                                            // the length and the span indexes stay the same while
                                            // the text cannot wrap at those spaces.
                                            strPrice = strOriginPrice.replace(
                                                " ",
                                                "\u00A0"
                                            ) // WhiteSpace(%20)를 Nbsp로 변경

                                                    val spannableString = SpannableStringBuilder(strPrice)
                                            // Strikethrough, gray color and a 13 dp size (the true
                                            // flag makes the size device-independent) mark only
                                            // the original price, while the current price keeps
                                            // the TextView's own style.
                                            spannableString.setSpan(
                                                StrikethroughSpan(),
                                                startIdx,
                                                charCutLen,
                                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                            )
                                            spannableString.setSpan(
                                                ForegroundColorSpan(Color.parseColor("#CCCCCC")),
                                                startIdx,
                                                charCutLen,
                                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                            )
                                            spannableString.setSpan(
                                                AbsoluteSizeSpan(13, true),
                                                startIdx,
                                                charCutLen,
                                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                            )
                                            view.findViewById<TextView>(CuppingViewIds.tvPrice)?.text =
                                                spannableString
                                        } else {
                                            view.findViewById<TextView>(CuppingViewIds.tvPrice)?.text =
                                                strPrice
                                        }

                                        // Visible whenever the built string is non-empty; the dot
                                        // lookup below can still hide the text afterwards.
                                        view.findViewById<TextView>(CuppingViewIds.tvPrice)?.visibility =
                                            if (strPrice.isNotEmpty()) View.VISIBLE else View.GONE

                                        // The price text is gray when either the whole product or
                                        // this price child is sold out.
                                        view.findViewById<TextView>(CuppingViewIds.tvPrice)
                                            ?.setTextColor(
                                                if (it.isSoldout != 1 && price.isSoldout != 1) {
                                                    Color.parseColor("#333333")
                                                } else {
                                                    Color.parseColor("#cccccc")
                                                }
                                            )

                                        // The dot color follows the same sold-out rule. If the row
                                        // has no dot view, the safe call yields null and the elvis
                                        // branch hides the price text.
                                        view.findViewById<View>(CuppingViewIds.dot)?.setBackgroundResource(
                                            if (it.isSoldout != 1 && price.isSoldout != 1) {
                                                R.drawable.oval_black
                                            } else {
                                                R.drawable.oval_gray
                                            }
                                        )
                                            ?: run { view.findViewById<TextView>(CuppingViewIds.tvPrice)?.visibility = View.GONE }
                                    } ?: run {
                                        // Reached when the child has no KRW price; the row is
                                        // still added below, with its price text hidden.
                                        view.findViewById<TextView>(CuppingViewIds.tvPrice)?.visibility =
                                            View.GONE
                                    }
                                    addView(view)
                                }
                            }
                        }
                    }
                }
            }
        }
        // Runs whether or not product is null, so the divider visibility chosen by the caller is
        // always applied.
        containerView.findViewById<View>(CuppingViewIds.line)?.visibility = lineVisibility
    }
}
