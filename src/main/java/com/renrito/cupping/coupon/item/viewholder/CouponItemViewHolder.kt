/*
 * Binds one releasable coupon to a recycler row and forwards taps on not-yet-issued coupons to a
 * presenter. bindView must run before a tap does anything, because it stores the coupon that the
 * click handler reads later. It fills the name, amount, condition and expiry texts, hiding each
 * one that is empty, and styles the whole row by the issue flag. Issued coupons get grey text, no
 * border and a static icon, while the others get coloured text, a border and a download animation
 * reset to its start, and that same animation view is handed to the presenter on a tap.
 */
package com.renrito.cupping.coupon.item.viewholder

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.card.MaterialCardView
import com.renrito.cupping.CuppingViewIds
import com.renrito.cupping.R
import com.renrito.cupping.delivery.store2.CouponPresenter
import com.renrito.cupping.extension.onClick
import com.renrito.cupping.network.response.ReleasableCoupon
import com.renrito.cupping.util.DisplayUtils

import kotlinx.android.extensions.LayoutContainer

/**
 * The holder keeps the presenter it is given and calls it only from the click listener set up in
 * init.
 */
class CouponItemViewHolder(context: Context, override val containerView: View        , var presenter: CouponPresenter) : RecyclerView.ViewHolder(containerView),
    LayoutContainer {

    var context: Context

    /**
     * Holds the coupon from the latest non-null bindView call, and the click handler reads it.
     */
    private lateinit var data: ReleasableCoupon

    init {
        this.context = context

        containerView.onClick {
            // A tap before the first bind is ignored, because reading an uninitialized lateinit
            // property would throw.
            if(this::data.isInitialized == false) return@onClick
            // Issued coupons and coupons with a null or empty key do not reach the presenter.
            if(data.issue == 1) return@onClick
            if(data.key.isNullOrEmpty()) return@onClick

            // adapterPosition is read at tap time, so it reflects the row's current place in the
            // adapter, and the animation view is passed so the caller can drive it.
            presenter.onCouponItemClicked(data, adapterPosition, itemView.findViewById(CuppingViewIds.lavCouponItemDownload))
        }
    }

    // Already issued coupons are shown in grey instead of the given colour
    private fun pickColor(unuse : Boolean, color:String) : Int {
        return Color.parseColor(if (unuse) "#c5c5c5" else color)
    }

    fun bindView(data : ReleasableCoupon?){
        // On null the method returns early, so a recycled row keeps the texts and styles of its
        // previous coupon.
        if(data == null) return

        this.data = data

        itemView.findViewById<TextView>(CuppingViewIds.tvCouponItemName)?.text = data.name
        itemView.findViewById<TextView>(CuppingViewIds.tvCouponItemAmount)?.text = data.discountText
        itemView.findViewById<TextView>(CuppingViewIds.tvCouponItemCondition)?.text = data.useConditionText
        itemView.findViewById<TextView>(CuppingViewIds.tvCouponItemExpire)?.text = data.expiredDateText
        itemView.findViewById<TextView>(CuppingViewIds.tvCouponItemName)?.visibility = when(data.name.isNullOrEmpty()) {
            true -> View.GONE
            false -> View.VISIBLE
        }
        itemView.findViewById<TextView>(CuppingViewIds.tvCouponItemAmount)?.visibility = when(data.discountText.isNullOrEmpty()) {
            true -> View.GONE
            false -> View.VISIBLE
        }

        // The badge shows only when the keyword list is non-empty and its first keyword has text.
        // Later keywords are never shown.
        itemView.findViewById<FrameLayout>(CuppingViewIds.cvCouponItemFrequenterBadge)?.visibility = when(data.keywords.isNullOrEmpty()) {
            true -> View.GONE
            false -> {
                when(data.keywords?.first()?.keyword.isNullOrEmpty()) {
                    true -> View.GONE
                    false -> View.VISIBLE
                }
            }
        }

        if(!data.keywords.isNullOrEmpty()) {
            itemView.findViewById<TextView>(CuppingViewIds.tvCouponItemFrequenterBadge)?.text = data.keywords?.first()?.keyword
            // Stored colours carry no '#', and the prefix is added where the colour is parsed.
            // With no colour, the fixed fallback "ff8000" is used, so parsing gets "#ff8000".
            val color = when(data.keywords?.first()?.color) {
                null -> "ff8000"
                else -> data.keywords?.first()?.color!!
            }

            itemView.findViewById<TextView>(CuppingViewIds.tvCouponItemFrequenterBadge)?.setTextColor(pickColor(data.issue == 1, "#$color"))
            itemView.findViewById<MaterialCardView>(CuppingViewIds.cvCouponItemFrequenterBadge)?.strokeColor = pickColor(data.issue == 1, "#$color")
            itemView.findViewById<MaterialCardView>(CuppingViewIds.cvCouponItemFrequenterBadge)?.setCardBackgroundColor(Color.parseColor(if(data.issue == 1) "#f5f5f5" else "#ffffff"))
        }

        itemView.findViewById<TextView>(CuppingViewIds.tvCouponItemCondition)?.visibility = when(data.useConditionText.isNullOrEmpty()) {
            true -> View.GONE
            false -> View.VISIBLE
        }

        itemView.findViewById<TextView>(CuppingViewIds.tvCouponItemExpire)?.visibility = when(data.expiredDateText.isNullOrEmpty()) {
            true -> View.GONE
            false -> View.VISIBLE
        }

        itemView.findViewById<MaterialCardView>(CuppingViewIds.cvCouponItem)?.setCardBackgroundColor(Color.parseColor(if(data.issue == 1) "#f5f5f5" else "#ffffff"))
        // The 1dp border is converted to pixels, for example 3px at a density of 3, while issued
        // cards get no border.
        itemView.findViewById<MaterialCardView>(CuppingViewIds.cvCouponItem)?.strokeWidth = if(data.issue == 1) 0 else DisplayUtils.convertDpToPx(1).toInt()
        itemView.findViewById<TextView>(CuppingViewIds.tvCouponItemName)?.setTextColor(pickColor(data.issue == 1, "#333333"))
        itemView.findViewById<TextView>(CuppingViewIds.tvCouponItemAmount)?.setTextColor(pickColor(data.issue == 1, "#333333"))
        itemView.findViewById<TextView>(CuppingViewIds.tvCouponItemCondition)?.setTextColor(pickColor(data.issue == 1, "#999999"))
        itemView.findViewById<TextView>(CuppingViewIds.tvCouponItemExpire)?.setTextColor(pickColor(data.issue == 1, "#999999"))
        // 1 : 이미 다운로드한 쿠폰 , 0 : 다운가능한 쿠폰
        if(data.issue != 1) {
            itemView.findViewById<LottieAnimationView>(CuppingViewIds.lavCouponItemDownload)?.setAnimation(R.raw.coupon_downloadok)
            // Resetting to frame 0 shows the start of the animation even if this recycled view had
            // played it before.
            itemView.findViewById<LottieAnimationView>(CuppingViewIds.lavCouponItemDownload)?.frame = 0
        } else {
            // Issued rows show a static drawable in the animation view instead of the animation.
            itemView.findViewById<LottieAnimationView>(CuppingViewIds.lavCouponItemDownload)?.setImageResource(R.drawable.icon_storedetail_coupon_downloadok)
            itemView.findViewById<LottieAnimationView>(CuppingViewIds.lavCouponItemDownload)?.clearAnimation()
        }
    }

}
