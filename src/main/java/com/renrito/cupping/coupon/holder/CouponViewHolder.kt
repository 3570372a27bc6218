/*
 * Draws one coupon row and reports taps on it. The constructor wires the row and its selector
 * button to pass the row's adapter position to the presenter, so selection state is kept outside
 * the holder. bindView reads the item's selected flag and the coupon's usable flag to pick the
 * background, badge colours and text styles. Two helpers share the text rule: null or empty text
 * hides the view, and other text is shown in a colour given as a hex string without the leading
 * '#'.
 */
package com.renrito.cupping.coupon.holder

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renrito.cupping.R
import com.renrito.cupping.coupon.model.CouponItem
import com.renrito.cupping.coupon.mycoupon.MyCouponPresenter
import com.renrito.cupping.extension.onClick
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.item_delivery_coupon.*

internal class CouponViewHolder(
        var context: Context,
        override val containerView: View,
        var presenter: MyCouponPresenter
) : RecyclerView.ViewHolder(containerView), LayoutContainer {

    // Listeners are set once per holder, not once per bind, so adapterPosition is read at click
    // time and matches whatever item the recycled holder now shows.
    init {
        containerView.onClick {
            presenter.selectCouponItem(adapterPosition)
        }
        btnCouponListSelector?.onClick {
            presenter.selectCouponItem(adapterPosition)
        }
    }

    // Prepends '#', so "ff3333" becomes "#ff3333", which Color.parseColor reads as RRGGBB; a
    // malformed string makes parseColor throw IllegalArgumentException.
    private fun parseHexColor(hex: String): Int = Color.parseColor("#$hex")

    // Shows text in one of two colours depending on the enabled state, always at normal weight; it
    // has no selected style.
    private fun bindTextOrHide(
        enabled: Boolean,
        view: TextView,
        text: String?,
        enabledColor: String,
        disabledColor: String
    ) {
        // GONE collapses the layout space; a later bind with text sets VISIBLE again at the end.
        if (text.isNullOrEmpty()) {
            view.visibility = View.GONE
            return
        }

        view.text = text
        view.setTypeface(null, Typeface.NORMAL)
        if (enabled) {
            view.setTextColor(parseHexColor(enabledColor))
        } else {
            view.setTextColor(parseHexColor(disabledColor))
        }
        view.visibility = View.VISIBLE
    }

    // Three-way colour choice in which disabled wins over selection, so a selected but unusable
    // coupon gets disabledColor at normal weight; only enabled and selected text turns bold.
    private fun bindStyledText(
        enabled: Boolean,
        selected: Boolean,
        view: TextView,
        text: String?,
        selectedColor: String,
        enabledColor: String,
        disabledColor: String
    ) {
        if (text.isNullOrEmpty()) {
            view.visibility = View.GONE
            return
        }

        view.text = text
        // Resetting to NORMAL first matters because a recycled view may still be bold from a
        // selected item.
        view.setTypeface(null, Typeface.NORMAL)
        if (enabled) {
            if (selected) {
                view.setTypeface(view.typeface, Typeface.BOLD)
                view.setTextColor(parseHexColor(selectedColor))
            } else {
                view.setTextColor(parseHexColor(enabledColor))
            }
        } else {
            view.setTextColor(parseHexColor(disabledColor))
        }
        view.visibility = View.VISIBLE
    }

    // Changes nothing when the item or its coupon is null, so the recycled row keeps its earlier
    // content.
    fun bindView(item: CouponItem?) {

        item?.let {
            item.coupon?.let {
                // Default badge colour, replaced by the first keyword's colour when one is
                // present; the selected and unusable branches below overwrite it, so a keyword
                // colour only shows on usable, unselected rows.
                var badgeColor = "ff8000"
                if (!it.keywords.isNullOrEmpty()) {
                    badgeColor = it.keywords?.first()?.color ?: badgeColor
                }
                // Used as the badge card's fill colour; every branch below assigns it before use.
                var textColor: String
                // Unusable coupons disable the selector, and the branch below forces it unchecked
                // so that a recycled holder does not keep an old check mark.
                btnCouponListSelector?.isEnabled = it.isUsable == 1

                // 활성화일때
                if (it.isUsable == 1) {
                    btnCouponListSelector?.isChecked = item.isSelected

                    // 선택
                    if (item.isSelected) {
                        clCouponListNormalContainer
                            ?.setBackgroundResource(R.drawable.bg_delivery_coupon_select)
                        badgeColor = "ff3333"
                        textColor = "fffdf0"
                    // 선택 X
                    } else {
                        clCouponListNormalContainer
                            ?.setBackgroundResource(R.drawable.bg_delivery_coupon_normal)
                        textColor = "ffffff"
                    }
                } else {
                    btnCouponListSelector?.isChecked = false

                    // 비활성화
                    clCouponListNormalContainer
                        ?.setBackgroundResource(R.drawable.bg_delivery_coupon_disabled)
                    badgeColor = "c5c5c5"
                    textColor = "f5f5f5"
                }

                // 키워드
                cvCouponListItemBadge
                    ?.setStrokeColor(parseHexColor(badgeColor))
                cvCouponListItemBadge
                    ?.setCardBackgroundColor(parseHexColor(textColor))
                tvCouponListItemBadge
                    ?.setTextColor(parseHexColor(badgeColor))
                // Text is written only when keywords exist; otherwise old text may remain, but the
                // visibility rule below hides the card.
                if (!it.keywords.isNullOrEmpty()) {
                    tvCouponListItemBadge
                        ?.text = it.keywords?.first()?.keyword
                }
                // Example: a first keyword whose keyword text is null gives GONE, and a non-empty
                // first keyword gives VISIBLE; only the first keyword is ever shown.
                cvCouponListItemBadge?.visibility =
                    if (it.keywords.isNullOrEmpty() || it.keywords?.first()?.keyword.isNullOrEmpty()) View.GONE else View.VISIBLE

                // 제목
                val titleEnabled = it.isUsable == 1
                val titleSelected = item.isSelected
                // selectedColor equals enabledColor, so selecting a title only makes it bold; the
                // discount below also changes colour.
                bindStyledText(
                    enabled = titleEnabled,
                    selected = titleSelected,
                    view = tvCouponListItemTitle,
                    text = it.name,
                    selectedColor = "333333",
                    enabledColor = "333333",
                    disabledColor = "c5c5c5"
                )

                // 할인금액(가격)
                val discountEnabled = it.isUsable == 1
                val discountSelected = item.isSelected
                bindStyledText(
                    enabled = discountEnabled,
                    selected = discountSelected,
                    view = tvCouponListItemDiscount,
                    text = it.discountText,
                    selectedColor = "ff3333",
                    enabledColor = "333333",
                    disabledColor = "c5c5c5"
                )

                // 사용조건
                val condition1Enabled = it.isUsable == 1
                // The condition and expiry lines ignore selection and switch only between the
                // enabled and disabled colour.
                bindTextOrHide(
                    enabled = condition1Enabled,
                    view = tvCouponListItemCondition1,
                    text = it.useConditionText,
                    enabledColor = "999999",
                    disabledColor = "c5c5c5"
                )

                // 유효기간
                val expiredEnabled = it.isUsable == 1
                bindTextOrHide(
                    enabled = expiredEnabled,
                    view = tvCouponListItemExpired,
                    text = it.expiredDateText,
                    enabledColor = "999999",
                    disabledColor = "c5c5c5"
                )
            }
        }
    }
}
