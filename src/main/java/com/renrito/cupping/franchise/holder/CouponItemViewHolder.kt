/*
 * Binds one ReleasableCoupon into a RecyclerView row and forwards taps on the row to
 * CouponPresenter. bindView must run before a tap can do anything, because it stores the coupon
 * that the click listener set up in init reads, and it repaints every view from that coupon. The
 * issue field picks one of two looks: issue == 1 draws a flat grey card with a static download
 * icon, and any other value draws a white outlined card with the download animation reset. Only
 * coupons that are not yet issued and have a non-empty key reach the presenter.
 */
package com.renrito.cupping.franchise.holder

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.card.MaterialCardView
import com.renrito.cupping.CuppingViewIds
import com.renrito.cupping.R
import com.renrito.cupping.extension.onClick
import com.renrito.cupping.network.response.ReleasableCoupon
import com.renrito.cupping.home.coupon.CouponPresenter
import com.renrito.cupping.util.DisplayUtils
import kotlinx.android.extensions.LayoutContainer

class CouponItemViewHolder constructor(context: Context, containerView: View, presenter: CouponPresenter)
    : RecyclerView.ViewHolder(containerView), LayoutContainer {

    override val containerView: View = containerView

    var context: Context

    var presenter: CouponPresenter

    /**
     * Set only by bindView with a non-null coupon and read by the click listener, so it stays
     * unset until the first such bind.
     */
    private lateinit var data: ReleasableCoupon

    init {
        this.context = context
        this.presenter = presenter

        containerView.onClick {
            // The isInitialized check covers taps that land before any bind, and coupons with
            // issue == 1 or a null or empty key are ignored. The presenter receives the adapter
            // position and this row's download animation view.
            if (this::data.isInitialized && data.issue != 1 && !data.key.isNullOrEmpty()) {
                this.presenter.onCouponItemClicked(data, adapterPosition, containerView.findViewById<LottieAnimationView>(CuppingViewIds.lavCouponItemDownload))
            }
        }
    }

    fun bindView(coupon: ReleasableCoupon?) {
        // A null coupon changes nothing, so a recycled holder keeps showing whatever it was last
        // bound to.
        coupon?.let {
            data = coupon

            containerView.findViewById<TextView>(CuppingViewIds.tvCouponItemName)?.let {
                it.text = coupon.name
            }
            containerView.findViewById<TextView>(CuppingViewIds.tvCouponItemAmount)?.let {
                it.text = coupon.discountText
            }
            containerView.findViewById<TextView>(CuppingViewIds.tvCouponItemCondition)?.let {
                it.text = coupon.useConditionText
            }
            containerView.findViewById<TextView>(CuppingViewIds.tvCouponItemExpire)?.let {
                it.text = coupon.expiredDateText
            }
            containerView.findViewById<TextView>(CuppingViewIds.tvCouponItemName)?.let {
                it.visibility = if (coupon.name.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
            containerView.findViewById<TextView>(CuppingViewIds.tvCouponItemAmount)?.let {
                it.visibility = if (coupon.discountText.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
            containerView.findViewById<MaterialCardView>(CuppingViewIds.cvCouponItemFrequenterBadge)?.let {
                // The badge shows only when the first keyword exists and has non-empty text. With
                // keywords [{keyword = null}] it stays GONE, even though the block below still
                // runs.
                it.visibility = if (!coupon.keywords.isNullOrEmpty() && !coupon.keywords?.first()?.keyword.isNullOrEmpty()) View.VISIBLE else View.GONE
            }
            // Badge text and colors are set only here. When keywords are null or empty they keep
            // the values from an earlier bind, which stay hidden because the badge is GONE.
            if (!coupon.keywords.isNullOrEmpty()) {
                containerView.findViewById<TextView>(CuppingViewIds.tvCouponItemFrequenterBadge)?.let {
                    it.text = coupon.keywords?.first()?.keyword
                }

                // Keyword colors come without a '#', and a null color falls back to ff8000. For
                // example, "1a2b3c" becomes "#1a2b3c", but on an issued coupon pickColor ignores
                // it and returns #c5c5c5. Color.parseColor throws IllegalArgumentException for a
                // string it cannot parse.
                val color = coupon.keywords?.first()?.color ?: "ff8000"
                containerView.findViewById<TextView>(CuppingViewIds.tvCouponItemFrequenterBadge)?.let {
                    it.setTextColor(pickColor(coupon.issue == 1, "#$color"))
                }
                containerView.findViewById<MaterialCardView>(CuppingViewIds.cvCouponItemFrequenterBadge)?.let {
                    it.setStrokeColor(pickColor(coupon.issue == 1, "#$color"))
                }
                containerView.findViewById<MaterialCardView>(CuppingViewIds.cvCouponItemFrequenterBadge)?.let {
                    it.setCardBackgroundColor(Color.parseColor(if (coupon.issue == 1) "#f5f5f5" else "#ffffff"))
                }
            }
            containerView.findViewById<TextView>(CuppingViewIds.tvCouponItemCondition)?.let {
                it.visibility = if (coupon.useConditionText.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
            containerView.findViewById<TextView>(CuppingViewIds.tvCouponItemExpire)?.let {
                it.visibility = if (coupon.expiredDateText.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
            // The card look depends only on issue. A value of 1 gives a #f5f5f5 background with no
            // stroke, and anything else gives a white background with a stroke of 1dp passed
            // through DisplayUtils.convertDpToPx.
            containerView.findViewById<MaterialCardView>(CuppingViewIds.cvCouponItem)?.setCardBackgroundColor(Color.parseColor(if (coupon.issue != 1) "#ffffff" else "#f5f5f5"))
            containerView.findViewById<MaterialCardView>(CuppingViewIds.cvCouponItem)?.strokeWidth = if (coupon.issue == 1) 0 else DisplayUtils.convertDpToPx(1).toInt()
            // Text colors are set on every bind, so a recycled row never keeps the grey of an
            // earlier issued coupon. Issued rows get #c5c5c5 on all four texts.
            containerView.findViewById<TextView>(CuppingViewIds.tvCouponItemName)?.setTextColor(pickColor(coupon.issue == 1, "#333333"))
            containerView.findViewById<TextView>(CuppingViewIds.tvCouponItemAmount)?.setTextColor(pickColor(coupon.issue == 1, "#333333"))
            containerView.findViewById<TextView>(CuppingViewIds.tvCouponItemCondition)?.setTextColor(pickColor(coupon.issue == 1, "#999999"))
            containerView.findViewById<TextView>(CuppingViewIds.tvCouponItemExpire)?.setTextColor(pickColor(coupon.issue == 1, "#999999"))
            // Unissued rows load the download-OK Lottie animation and rewind it to frame 0, so a
            // recycled view that played it earlier starts again from the beginning. Issued rows
            // show the static download-OK drawable instead.
            if (coupon.issue != 1) {
                containerView.findViewById<LottieAnimationView>(CuppingViewIds.lavCouponItemDownload)?.setAnimation(R.raw.coupon_downloadok)
                containerView.findViewById<LottieAnimationView>(CuppingViewIds.lavCouponItemDownload)?.setFrame(0)
            } else {
                containerView.findViewById<LottieAnimationView>(CuppingViewIds.lavCouponItemDownload)?.setImageResource(R.drawable.icon_storedetail_coupon_downloadok)
                containerView.findViewById<LottieAnimationView>(CuppingViewIds.lavCouponItemDownload)?.clearAnimation()
            }
        }
    }

    // Issued coupons are drawn in grey instead of their own color.
    private fun pickColor(isIssued: Boolean, color: String): Int {
        return if (isIssued) Color.parseColor("#c5c5c5") else Color.parseColor(color)
    }
}
