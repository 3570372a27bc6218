/*
 * Binds one store card in a RecyclerView: loads its image with Glide, fills the title and store
 * detail texts, then sets the visibility of each optional view from the same store fields. Texts
 * are written only when the store object is present, but visibility is recomputed on every bind.
 * So with no store, every optional text view ends up GONE and a recycled holder shows no stale
 * store text, while the reception-ready image stays visible unless enableReception is 1. A tap
 * anywhere on the card opens the link of the last item bound with a non-null value.
 */
package com.renrito.cupping.template.holder

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.core.text.HtmlCompat.FROM_HTML_MODE_COMPACT
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.renrito.cupping.CuppingViewIds
import com.renrito.cupping.R
import com.renrito.cupping.extension.onClick
import com.renrito.cupping.network.response.ResTemplateItem
import com.renrito.cupping.util.CuppingUtil
import com.renrito.cupping.util.DeepLinks
import kotlinx.android.extensions.LayoutContainer

/**
 * - 파일명    : Template26ItemViewHolder.kt
 **/
class Template26ItemViewHolder(
    val context: Context,
    override val containerView: View,
    val requestManager: RequestManager
): RecyclerView.ViewHolder(containerView), LayoutContainer {
    /**
     * Set on each non-null bind and read by the click handler, so it stays uninitialized until the
     * first such bind.
     */
    private lateinit var mData: ResTemplateItem

    fun bindView(item: ResTemplateItem?) {
        // A null item leaves every view, and mData, as the previous bind left them.
        item?.let { item ->
            val model = item.item?.store
            this.mData = item

            // ImageView
            containerView.findViewById<ImageView>(CuppingViewIds.ivStore)?.let {
                // The same drawable is shown while the image loads and when the load fails.
                requestManager
                    .load(item.image)
                    .centerCrop()
                    .placeholder(R.drawable.img_bn_noimage_no_11)
                    .error(R.drawable.img_bn_noimage_no_11)
                    .into(it)
            }

            // TextView 필수
            containerView.findViewById<TextView>(CuppingViewIds.tvStore)?.text = item.title

            // 상품 상세
            model?.let {
                containerView.findViewById<TextView>(CuppingViewIds.tvMenu)?.text = it.subTitle // 메뉴명
                // The review text is HTML: the format string gets the review point and the count
                // passed through setCountToStringWithLimit with a limit of 999.
                containerView.findViewById<TextView>(CuppingViewIds.tvReview)?.text = HtmlCompat.fromHtml(context.getString(R.string.template_review_description,
                    it.reviewPoint, CuppingUtil.setCountToStringWithLimit(it.reviewCount, 999)), FROM_HTML_MODE_COMPACT)
                containerView.findViewById<TextView>(CuppingViewIds.tvFrequenterCount)?.text = context.getString(R.string.template_frequenter_counter, CuppingUtil.setCountToStringWithLimit(it.likeCustomer, 999))
                containerView.findViewById<TextView>(CuppingViewIds.tvDiscountBadge)?.text = it.discountText
                containerView.findViewById<TextView>(CuppingViewIds.tvSaveBadge)?.text = it.rewardText
                containerView.findViewById<TextView>(CuppingViewIds.tvDescription)?.text = it.description // 부가 정보
                containerView.findViewById<TextView>(CuppingViewIds.tvStoreType)?.text = it.storeTypeText // 타입
                // A null coupon or pickup text is parsed as an empty string.
                containerView.findViewById<TextView>(CuppingViewIds.tvCoupon)?.text = HtmlCompat.fromHtml(it.couponText ?: "", FROM_HTML_MODE_COMPACT) // 쿠폰
                containerView.findViewById<TextView>(CuppingViewIds.tvPickUpSale)?.text = HtmlCompat.fromHtml(it.pickupDiscountText ?: "", FROM_HTML_MODE_COMPACT) // 픽업 할인률
            }

            // TextView 옵션
            containerView.findViewById<TextView>(CuppingViewIds.tvDiscountBadge)?.visibility = if(item.item?.store?.discountText.isNullOrEmpty()) View.GONE else View.VISIBLE // 할인 뱃지
            containerView.findViewById<TextView>(CuppingViewIds.tvSaveBadge)?.visibility = if(item.item?.store?.rewardText.isNullOrEmpty()) View.GONE else View.VISIBLE // 적립 뱃지

            // ImageView 옵션
            containerView.findViewById<ImageView>(CuppingViewIds.ivReady)?.visibility = if(item.item?.store?.enableReception?: 0 == 1) View.GONE else View.VISIBLE // 접수 준비 중
            // A null count is treated as 0, so the review icon and count show only for a count of
            // at least 1.
            containerView.findViewById<ImageView>(CuppingViewIds.ivReview)?.visibility = if((item.item?.store?.reviewCount?: 0) <= 0) View.GONE else View.VISIBLE // 후기 아이콘
            containerView.findViewById<TextView>(CuppingViewIds.tvReview)?.visibility = if((item.item?.store?.reviewCount?: 0) <= 0) View.GONE else View.VISIBLE // 후기 카운트
            // The frequenter icon and count need at least 10 likes: 9 hides them and 10 shows
            // them.
            this.containerView.findViewById<ImageView>(CuppingViewIds.ivFrequenter)?.visibility = if((item.item?.store?.likeCustomer?: 0) < 10) View.GONE else View.VISIBLE // 좋아요 아이콘
            containerView.findViewById<TextView>(CuppingViewIds.tvFrequenterCount)?.visibility = if((item.item?.store?.likeCustomer?: 0) < 10) View.GONE else View.VISIBLE // 좋아요 카운트
            // && binds tighter than ||, so the dot hides when the menu name is empty, or when both
            // the review group and the like group are hidden.
            containerView.findViewById<ImageView>(CuppingViewIds.ivDot)?.visibility = // 점
                if(item.item?.store?.subTitle.isNullOrEmpty() || (item.item?.store?.reviewCount?: 0) <= 0 && (item.item?.store?.likeCustomer?: 0) < 10) View.GONE else View.VISIBLE
            containerView.findViewById<TextView>(CuppingViewIds.tvMenu)?.visibility = if(item.item?.store?.subTitle.isNullOrEmpty()) View.GONE else View.VISIBLE  // 메뉴명

            // TextView 옵션
            containerView.findViewById<TextView>(CuppingViewIds.tvDescription)?.visibility = if(item.item?.store?.description.isNullOrEmpty()) View.GONE else View.VISIBLE // 부가 정보
            containerView.findViewById<TextView>(CuppingViewIds.tvStoreType)?.visibility = if(item.item?.store?.storeTypeText.isNullOrEmpty()) View.GONE else View.VISIBLE // 타입
            containerView.findViewById<TextView>(CuppingViewIds.tvCoupon)?.visibility = if(item.item?.store?.couponText.isNullOrEmpty()) View.GONE else View.VISIBLE // 쿠폰
            containerView.findViewById<TextView>(CuppingViewIds.tvPickUpSale)?.visibility = if(item.item?.store?.pickupDiscountText.isNullOrEmpty()) View.GONE else View.VISIBLE // 픽업 할인률
        }
    }

    init {
        containerView.onClick() {
            // Guards taps that arrive before any non-null bind, which would otherwise throw
            // UninitializedPropertyAccessException.
            if(this::mData.isInitialized) {
                DeepLinks.setDeepLink(context, mData.link)
            }
        }
    }
}
