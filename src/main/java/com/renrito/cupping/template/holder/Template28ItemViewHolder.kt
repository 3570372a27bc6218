/*
 * Binds one store card in a list: a picture, a title, store details and icons whose visibility
 * depends on the data. At construction it sets a click handler that opens the link of the most
 * recently bound item, and it fixes the card width from the display width. bindView first writes
 * the texts from the item's store and then sets each view's visibility in a separate pass. A null
 * item, or a null store for the texts, leaves the earlier text in place.
 */
package com.renrito.cupping.template.holder

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.renrito.cupping.CuppingViewIds
import com.renrito.cupping.R
import com.renrito.cupping.extension.onClick
import com.renrito.cupping.network.response.ResTemplateItem
import com.renrito.cupping.util.CuppingUtil
import com.renrito.cupping.util.DeepLinks
import com.renrito.cupping.util.DisplayUtils
import kotlinx.android.extensions.LayoutContainer

class Template28ItemViewHolder(val context: Context, override val containerView: View, val requestManager: RequestManager) :
    RecyclerView.ViewHolder(containerView), LayoutContainer {

    /**
     * Set by each bindView; the click handler reads whichever item was bound last.
     */
    private lateinit var mData: ResTemplateItem

    init {
        containerView.onClick {
            // A click that comes before the first bind does nothing, since the field is still
            // uninitialized.
            if (::mData.isInitialized) {
                DeepLinks.setDeepLink(context, mData.link)
            }
        }

        // Card width is the display width minus 48dp in px, truncated to Int. For example, a
        // 1080px display where 48dp is 144px gives 936px. The layout's own constraints are copied
        // first, so only the width changes.
        ConstraintSet().apply {
            clone(containerView as ConstraintLayout)
            constrainWidth(
                R.id.cardContainer,
                (DisplayUtils.displayWidth - DisplayUtils.convertDpToPx(48)).toInt()
            )
        }.applyTo(containerView as ConstraintLayout)
    }

    /**
     * A null item changes nothing, so the views keep what the previous bind showed.
     */
    fun bindView(item: ResTemplateItem?) {
        item?.run {
            mData = item

            // Image
            containerView.findViewById<ImageView>(CuppingViewIds.ivStore)?.run {
                // The same drawable is shown while loading and when the load fails.
                requestManager
                    .load(item.image)
                    .centerCrop()
                    .placeholder(R.drawable.img_bn_noimage_no_28)
                    .error(R.drawable.img_bn_noimage_no_28)
                    .into(this)
            }

            // Title
            containerView.findViewById<TextView>(CuppingViewIds.tvStore)?.text = item.title


            // When store is null none of these texts are set. The visibility pass below then hides
            // menu, review and benefit, because their checks read through the same nullable chain.
            this.item?.store?.run {
                // Menu
                containerView.findViewById<TextView>(CuppingViewIds.tvMenu)?.visibility =
                    if (this.subTitle.isNullOrEmpty()) View.GONE else View.VISIBLE

                // The text is only written when there is a subtitle; otherwise the view is hidden
                // and the old text stays unseen.
                if (!this.subTitle.isNullOrEmpty()) {
                    containerView.findViewById<TextView>(CuppingViewIds.tvMenu)?.text = subTitle
                }

                // Review Count
                containerView.findViewById<TextView>(CuppingViewIds.tvReview)?.text =
                    HtmlCompat.fromHtml(
                        context.getString(
                            R.string.template_review_description,
                            reviewPoint,
                            CuppingUtil.setCountToStringWithLimit(reviewCount, 999)
                        ), HtmlCompat.FROM_HTML_MODE_COMPACT
                    )

                // Frequenter Count
                containerView.findViewById<TextView>(CuppingViewIds.tvFrequenterCount)?.text =
                    context.getString(R.string.template_frequenter_counter, CuppingUtil.setCountToStringWithLimit(likeCustomer, 999))

                // Benefit
                if (!discountText.isNullOrEmpty() && !rewardText.isNullOrEmpty()) {
                    // With both texts present they are joined with " + " after newlines are
                    // removed and ends trimmed. For example "10% off\n" and " 50 pts" become "10%
                    // off + 50 pts".
                    val discountTxt = discountText?.replace("\n", "")?.trim()
                    val rewardTxt = rewardText?.replace("\n", "")?.trim()

                    containerView.findViewById<TextView>(CuppingViewIds.tvBenefit)?.text = "$discountTxt + $rewardTxt"
                } else if (!discountText.isNullOrEmpty()) {
                    containerView.findViewById<TextView>(CuppingViewIds.tvBenefit)?.text =
                        discountText?.replace("\n", "")?.trim()
                } else if (!rewardText.isNullOrEmpty()) {
                    containerView.findViewById<TextView>(CuppingViewIds.tvBenefit)?.text =
                        rewardText?.replace("\n", "")?.trim()
                }
            }

            // Visibility
            containerView.findViewById<ImageView>(CuppingViewIds.ivReady)?.visibility =
                if (item.item?.store?.enableReception == 1) View.GONE else View.VISIBLE
            containerView.findViewById<TextView>(CuppingViewIds.tvMenu)?.visibility =
                if (item.item?.store?.subTitle.isNullOrEmpty()) View.GONE else View.VISIBLE
            containerView.findViewById<TextView>(CuppingViewIds.tvBenefit)?.visibility =
                if (item.item?.store?.discountText.isNullOrEmpty() && item.item?.store?.rewardText.isNullOrEmpty()) View.GONE else View.VISIBLE
            containerView.findViewById<ImageView>(CuppingViewIds.ivReview)?.visibility =
                if ((item.item?.store?.reviewCount ?: 0) > 0) View.VISIBLE else View.GONE
            containerView.findViewById<TextView>(CuppingViewIds.tvReview)?.visibility =
                if ((item.item?.store?.reviewCount ?: 0) > 0) View.VISIBLE else View.GONE
            // The frequenter icon and count need 10 or more: 9 hides them and 10 shows them.
            containerView.findViewById<ImageView>(CuppingViewIds.ivFrequenter)?.visibility =
                if ((item.item?.store?.likeCustomer ?: 0) >= 10) View.VISIBLE else View.GONE
            containerView.findViewById<TextView>(CuppingViewIds.tvFrequenterCount)?.visibility =
                if ((item.item?.store?.likeCustomer ?: 0) >= 10) View.VISIBLE else View.GONE
            // The coupon icon depends only on whether couponText is present; its text is never
            // shown here.
            containerView.findViewById<ImageView>(CuppingViewIds.ivCoupon)?.visibility =
                if (item.item?.store?.couponText.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    }
}
