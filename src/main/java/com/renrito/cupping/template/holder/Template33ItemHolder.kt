/*
 * Draws one store card inside a list adapter and opens the store's deep link when the card is
 * tapped. bindView stores the item for the click handler and writes the thumbnail and texts. It
 * then sets the visibility of each field from the same store values, so a field whose data is
 * missing or below a threshold is hidden rather than left empty. Text writes happen only when
 * store data exists, but visibilities are always recomputed, with null counts treated as 0.
 */
package com.renrito.cupping.template.holder

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat
import com.bumptech.glide.RequestManager
import com.renrito.cupping.CuppingViewIds
import com.renrito.cupping.R
import com.renrito.cupping.extension.onClick
import com.renrito.cupping.network.response.ResTemplateItem
import com.renrito.cupping.util.CuppingUtil
import com.renrito.cupping.util.DeepLinks
import kotlinx.android.extensions.LayoutContainer

/**
 * 매장 같은 아이템이 많이 들어가는 템플릿의 각 매장아이템 뷰의 정보 그리기를 담당.
 */
class Template33ItemHolder(
        val context: Context,
        override val containerView: View,
        private val requestManager: RequestManager
) : androidx.recyclerview.widget.RecyclerView.ViewHolder(containerView), LayoutContainer {

    /**
     * Set only by bindView. The click listener reads it, so it must hold the item most recently
     * bound.
     */
    private lateinit var data : ResTemplateItem

    init {
        // The isInitialized check makes a tap before the first successful bind do nothing instead
        // of throwing.
        containerView.onClick {
            if(::data.isInitialized) {
                DeepLinks.setDeepLink(context, data.link)
            }
        }
    }

    /**
     * 매장아이템 그리기 함수
     * @param item : ResTemplateItem
     */
    fun bindView(item: ResTemplateItem?) {
        // A null item skips everything, so the views and the click target keep the previous bind's
        // values.
        item?.let {_item->
            data = _item
            //썸네일
            containerView.findViewById<ImageView>(CuppingViewIds.ivTemplate33Item)?.run {
                // The image is center-cropped, and the no-image drawable is shown both while
                // loading and when loading fails.
                requestManager
                        .load(_item.image)
                        .centerCrop()
                        .placeholder(R.drawable.img_menu_noimage)
                        .error(R.drawable.img_menu_noimage)
                        .into(this)
            }
            //매장명
            containerView.findViewById<TextView>(CuppingViewIds.tvTemplate33ItemStoreName)?.text = _item.title

            //매장분류
            _item.item?.store?.run {
                // This block runs only when store is non-null. Otherwise these texts are not
                // rewritten, but the visibility checks below hide them because null values count
                // as empty or 0.
                containerView.findViewById<TextView>(CuppingViewIds.tvTemplate33ItemStoreType)?.text = storeTypeText
                //베스트리뷰
                containerView.findViewById<TextView>(CuppingViewIds.tvTemplate33ItemReviewPoint)?.text =
                        HtmlCompat.fromHtml(
                                context.getString(
                                        R.string.template_review_description,
                                        reviewPoint,
                                        CuppingUtil.setCountToStringWithLimit(reviewCount, 999)
                                ), HtmlCompat.FROM_HTML_MODE_COMPACT
                        )
                //단골수
                containerView.findViewById<TextView>(CuppingViewIds.tvTemplate33ItemFrequenter)?.text =
                        context.getString(R.string.template_frequenter_counter, CuppingUtil.setCountToStringWithLimit(likeCustomer, 999))
                //배달수수료, 최소주문금액
                containerView.findViewById<TextView>(CuppingViewIds.tvTemplate33ItemFeeDescription)?.text =
                        description
                //할인,적립금정보
                containerView.findViewById<TextView>(CuppingViewIds.tvTemplate33ItemDiscountDescription)?.run {
                    // When both texts are present, they are merged into one formatted string. Each
                    // text has its newlines removed, so "10%\noff" becomes "10%off". When neither
                    // is present, the text is left untouched and the view is hidden further down.
                    if(!discountText.isNullOrEmpty() && !rewardText.isNullOrEmpty()) {
                        val discountInfo = discountText.toString().replace("\n", "")
                        val rewardInfo = rewardText.toString().replace("\n", "")
                        text = this@Template33ItemHolder.context.getString(R.string.template33_discount_save, discountInfo, rewardInfo)
                    } else if (discountText.isNullOrEmpty() == false) {
                        val discountInfo = discountText.toString().replace("\n", "")
                        text = discountInfo
                    } else if (rewardText.isNullOrEmpty() == false) {
                        val rewardInfo = rewardText.toString().replace("\n", "")
                        text = rewardInfo
                    }
                }
                //쿠폰정보
                containerView.findViewById<TextView>(CuppingViewIds.tvTemplate33ItemCoupon)?.text =
                        HtmlCompat.fromHtml(couponText ?: "", HtmlCompat.FROM_HTML_MODE_COMPACT)
                //픽업할인정보
                containerView.findViewById<TextView>(CuppingViewIds.tvTemplate33ItemPickUpSale)?.text =
                        HtmlCompat.fromHtml(pickupDiscountText ?: "", HtmlCompat.FROM_HTML_MODE_COMPACT)
            }
            //즉시주문 여부
            containerView.findViewById<ImageView>(CuppingViewIds.ivTemplate33ItemReady)?.visibility =
                    if (_item.item?.store?.enableReception == 1) View.GONE else View.VISIBLE
            //매장분류
            containerView.findViewById<TextView>(CuppingViewIds.tvTemplate33ItemStoreType)?.visibility =
                    if (_item.item?.store?.storeTypeText.isNullOrEmpty()) View.GONE else View.VISIBLE
            //메뉴 컨테이너
            containerView.findViewById<ConstraintLayout>(CuppingViewIds.clTemplate33ItemMenuContainer)?.visibility =
                    if ((_item.item?.store?.reviewCount ?: 0) <= 0 && (_item.item?.store?.likeCustomer ?: 0) < 10) View.GONE else View.VISIBLE
            //베스트리뷰 콤보
            containerView.findViewById<ImageView>(CuppingViewIds.ivTemplate33ItemReview)?.visibility =
                    if ((_item.item?.store?.reviewCount ?: 0) <= 0) View.GONE else View.VISIBLE
            // The review icon and its text use the same reviewCount > 0 test, so they always
            // appear or disappear together.
            containerView.findViewById<TextView>(CuppingViewIds.tvTemplate33ItemReviewPoint)?.visibility =
                    if ((_item.item?.store?.reviewCount ?: 0) <= 0) View.GONE else View.VISIBLE
            //단골수 콤보
            containerView.findViewById<ImageView>(CuppingViewIds.ivTemplate33ItemFrequenter)?.visibility =
                    if ((_item.item?.store?.likeCustomer ?: 0) < 10) View.GONE else View.VISIBLE
            // The regulars icon and its text share the likeCustomer >= 10 test. A count of 9 hides
            // both, and a count of 10 shows both.
            containerView.findViewById<TextView>(CuppingViewIds.tvTemplate33ItemFrequenter)?.visibility =
                    if ((_item.item?.store?.likeCustomer ?: 0) < 10) View.GONE else View.VISIBLE
            //배달수수료, 최소주문금액
            containerView.findViewById<TextView>(CuppingViewIds.tvTemplate33ItemFeeDescription)?.visibility =
                    if (_item.item?.store?.description.isNullOrEmpty()) View.GONE else View.VISIBLE
            //할인,적립금정보
            containerView.findViewById<TextView>(CuppingViewIds.tvTemplate33ItemDiscountDescription)?.visibility =
                    if (_item.item?.store?.discountText.isNullOrEmpty() && _item.item?.store?.rewardText.isNullOrEmpty()) View.GONE else View.VISIBLE
            //쿠폰정보
            containerView.findViewById<TextView>(CuppingViewIds.tvTemplate33ItemCoupon)?.visibility =
                    if (_item.item?.store?.couponText.isNullOrEmpty()) View.GONE else View.VISIBLE
            //픽업할인정보
            containerView.findViewById<TextView>(CuppingViewIds.tvTemplate33ItemPickUpSale)?.visibility =
                    if (_item.item?.store?.pickupDiscountText.isNullOrEmpty() || _item.item?.store?.isPickUpSale == 0) View.GONE else View.VISIBLE
        }
    }

    /**
     * Returns the same RequestManager given to the constructor.
     */
    fun getRequestManager() : RequestManager {
        return requestManager
    }
}
