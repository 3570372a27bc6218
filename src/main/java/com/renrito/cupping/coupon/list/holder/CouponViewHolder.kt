/*
 * Binds one coupon card that flips between a front and a back face and copies the coupon's text,
 * badge and store link onto both faces. The adapter's selectedItems, keyed by adapter position,
 * holds the flip state: the flip listener writes it after each flip, and bindView reads it to snap
 * a recycled card to the matching side with a zero-length flip. The listener and the store click
 * use the adapter and link stored by the latest bind.
 */
package com.renrito.cupping.coupon.list.holder

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.card.MaterialCardView
import com.wajahatkarim3.easyflipview.EasyFlipView
import com.renrito.cupping.CuppingViewIds
import com.renrito.cupping.coupon.delivery.DeliveryCouponPresenter
import com.renrito.cupping.coupon.list.adapter.CouponListAdapter
import com.renrito.cupping.coupon.list.model.CouponContentItem
import com.renrito.cupping.coupon.list.model.CouponListItem
import com.renrito.cupping.extension.hideKeyboard
import com.renrito.cupping.extension.onClick

class CouponViewHolder(context: Context, containerView: View, presenter: DeliveryCouponPresenter) : BaseViewHolder(context, containerView, presenter) {

    /**
     * Stays null until a coupon with resCoupon binds.
     */
    private var link: String? = null
    /**
     * Lets the flip listener, created once in init, update whichever adapter last bound this
     * holder; while null, flips are not recorded.
     */
    private var adapter: CouponListAdapter? = null

    init {
        // The 500 ms duration is set on every tap because bindView may have left it at 0.
        containerView.findViewById<ImageView>(CuppingViewIds.ivMore).onClick {
            context.hideKeyboard(containerView.findViewById<EasyFlipView>(CuppingViewIds.flipView))
            containerView.findViewById<EasyFlipView>(CuppingViewIds.flipView).setFlipDuration(500)
            containerView.findViewById<EasyFlipView>(CuppingViewIds.flipView).flipTheView()
        }

        containerView.findViewById<ImageView>(CuppingViewIds.ivClose).onClick {
            context.hideKeyboard(containerView.findViewById<EasyFlipView>(CuppingViewIds.flipView))
            containerView.findViewById<EasyFlipView>(CuppingViewIds.flipView).setFlipDuration(500)
            containerView.findViewById<EasyFlipView>(CuppingViewIds.flipView).flipTheView()
        }

        // Reads link at tap time, so it uses the value from the most recent bind, which may be
        // null.
        containerView.findViewById<ConstraintLayout>(CuppingViewIds.storeContainer).onClick {
            presenter.goDeliveryStoreDetail(link)
        }

        // The adapter's selection remembers which positions show the back side
        containerView.findViewById<EasyFlipView>(CuppingViewIds.flipView)?.setOnFlipListener(object : EasyFlipView.OnFlipAnimationListener {
            override fun onViewFlipCompleted(easyFlipView: EasyFlipView, newCurrentSide: EasyFlipView.FlipState?) {
                if (newCurrentSide != null) {
                    when (newCurrentSide) {
                        // Returning to the front deletes the position's entry instead of storing
                        // false.
                        EasyFlipView.FlipState.FRONT_SIDE -> if (adapter?.selectedItems?.get(adapterPosition, false) == true) {
                            adapter?.selectedItems?.delete(adapterPosition)
                        }
                        // For example, flipping the card at position 3 to its back stores 3 ->
                        // true, so rebinding position 3 later restores the back face.
                        EasyFlipView.FlipState.BACK_SIDE -> adapter?.selectedItems?.put(adapterPosition, true)
                        else -> { }
                    }
                }
            }
        })
    }


    /**
     * Flip state is restored before the cast, so it still applies when resCoupon is null; the text
     * views and link then keep the previous bind's values.
     */
    override fun bindView(data: CouponListItem, adapter: CouponListAdapter) {
        this.adapter = adapter
        val selectedItems = adapter.selectedItems
        // Restore the side shown for this position without animating
        if (selectedItems?.get(adapterPosition, false) == true && (containerView.findViewById<EasyFlipView>(CuppingViewIds.flipView)?.isFrontSide == true)) {
            containerView.findViewById<EasyFlipView>(CuppingViewIds.flipView).setFlipDuration(0)
            containerView.findViewById<EasyFlipView>(CuppingViewIds.flipView).flipTheView()
        } else if (selectedItems?.get(adapterPosition, false) == false && (containerView.findViewById<EasyFlipView>(CuppingViewIds.flipView)?.isBackSide == true)) {
            containerView.findViewById<EasyFlipView>(CuppingViewIds.flipView).setFlipDuration(0)
            containerView.findViewById<EasyFlipView>(CuppingViewIds.flipView).flipTheView()
        }

        (data as CouponContentItem).resCoupon?.let { item ->
            containerView.findViewById<TextView>(CuppingViewIds.tvDiscount)?.text = item.discountText
            containerView.findViewById<TextView>(CuppingViewIds.tvDiscountBack)?.text = item.discountText

            containerView.findViewById<TextView>(CuppingViewIds.tvTitle)?.text = item.name
            containerView.findViewById<TextView>(CuppingViewIds.tvTitleBack)?.text = item.name
            containerView.findViewById<TextView>(CuppingViewIds.tvCondition)?.text = item.useConditionText
            // The back copy is INVISIBLE rather than VISIBLE when present, so it keeps its layout
            // space without being drawn.
            containerView.findViewById<TextView>(CuppingViewIds.tvCondition)?.visibility =
                    if (item.useConditionText.isNullOrEmpty()) View.GONE else View.VISIBLE
            containerView.findViewById<TextView>(CuppingViewIds.tvConditionBack)?.text = item.useConditionText
            containerView.findViewById<TextView>(CuppingViewIds.tvConditionBack)?.visibility =
                    if (item.useConditionText.isNullOrEmpty()) View.GONE else View.INVISIBLE

            containerView.findViewById<TextView>(CuppingViewIds.tvValidDate)?.text = item.expiredDateText
            containerView.findViewById<TextView>(CuppingViewIds.tvValidDateBack)?.text = item.expiredDateText

            // Without a link the divider is hidden but keeps its space, while both store areas are
            // removed.
            containerView.findViewById<ConstraintLayout>(CuppingViewIds.storeContainer)?.visibility =
                    if (item.link.isNullOrEmpty()) View.GONE else View.VISIBLE
            containerView.findViewById<View>(CuppingViewIds.divider)?.visibility =
                    if (item.link.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
            containerView.findViewById<ConstraintLayout>(CuppingViewIds.storeContainerBack)?.visibility =
                    if (item.link.isNullOrEmpty()) View.GONE else View.INVISIBLE

            // Only the first keyword is shown; with none, both the badge text and its card are
            // removed.
            containerView.findViewById<TextView>(CuppingViewIds.tvBadge)?.apply {
                val keywords = item.keywords
                if (keywords.isNullOrEmpty()) {
                    visibility = View.GONE
                    containerView.findViewById<MaterialCardView>(CuppingViewIds.cdBadge)?.visibility = View.GONE
                } else {
                    visibility = View.VISIBLE
                    text = keywords[0].keyword
                    val color = keywords[0].color
                    // The color comes without a leading hash, so "FF5722" becomes "#FF5722";
                    // Color.parseColor throws IllegalArgumentException if the result is not a
                    // valid color.
                    if (color != null) setTextColor(Color.parseColor("#$color"))

                    containerView.findViewById<MaterialCardView>(CuppingViewIds.cdBadge)?.visibility = View.VISIBLE
                    // With a null color, the text and outline keep whatever colors they had
                    // before.
                    if (color != null) containerView.findViewById<MaterialCardView>(CuppingViewIds.cdBadge)?.strokeColor = Color.parseColor("#$color")
                }

            }
            containerView.findViewById<TextView>(CuppingViewIds.tvBadgeBack)?.apply {
                val keywords = item.keywords
                if (keywords.isNullOrEmpty()) {
                    visibility = View.GONE
                } else {
                    visibility = View.VISIBLE
                    text = keywords[0].keyword
                }
            }
            link = item.link
            containerView.findViewById<TextView>(CuppingViewIds.tvDetail)?.text = item.detailText
        }

    }
}
