/*
 * Shows one store entry: image, name, review summary, badges, frequent-customer count and coupon
 * text. A tap opens the entry's link. bindView stores the item in mData before filling views, and
 * the click listener set once in init reads mData at click time, so a tap uses the most recently
 * bound item. Text is filled only when the nested store exists. Each optional part's visibility is
 * decided afterwards from the same fields, with a missing store counting as empty text or a count
 * of zero.
 */
package com.renrito.cupping.template.holder

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.renrito.cupping.R
import com.renrito.cupping.extension.onClick
import com.renrito.cupping.network.response.ResTemplateItem
import com.renrito.cupping.util.CuppingUtil
import com.renrito.cupping.util.DeepLinks
import kotlinx.android.extensions.LayoutContainer

class TemplateStoreViewHolder(
    val context: Context,
    override val containerView: View,
    val requestManager: RequestManager

) :
    RecyclerView.ViewHolder(containerView), LayoutContainer {

    /**
     * The most recently bound item. It stays null until the first bind with non-null data, and
     * until then a tap does nothing.
     */
    private var mData: ResTemplateItem? = null

    init {
        containerView.onClick {
            mData?.let {
                DeepLinks.setDeepLink(
                    context,
                    it.link
                )
            }
        }
    }

    fun bindView(data: ResTemplateItem?) {
        // A null item returns early, leaving every view and mData as the previous bind set them.
        data ?: return

        mData = data

        containerView.findViewById<ImageView>(R.id.ivStore)?.let {
            // Glide crops the image to fill the view and shows the same drawable while loading and
            // when loading fails.
            requestManager.load(data.image)
                .centerCrop()
                .placeholder(R.drawable.img_bn_noimage_no_11)
                .error(R.drawable.img_bn_noimage_no_11)
                .into(it)
        }

        containerView.findViewById<TextView>(R.id.tvStore)?.let {
            it.text = data.title
        }

        //개별 정보
        data.item?.store?.let { storeItem ->
            containerView.findViewById<TextView>(R.id.tvReview)?.let {
                // The formatted string resource is parsed as HTML so that its markup is rendered.
                // The review count is passed through setCountToStringWithLimit with a limit of
                // 999.
                it.text = HtmlCompat.fromHtml(
                    context.getString(
                        R.string.template_review_description, storeItem.reviewPoint,
                        CuppingUtil.setCountToStringWithLimit(storeItem.reviewCount, 999)
                    ), HtmlCompat.FROM_HTML_MODE_COMPACT
                )
            }

            containerView.findViewById<TextView>(R.id.tvDiscountBadge)?.let {
                it.text = storeItem.discountText
            }

            containerView.findViewById<TextView>(R.id.tvSaveBadge)?.let {
                it.text = storeItem.rewardText
            }

            containerView.findViewById<TextView>(R.id.tvDescription)?.let {
                it.text = context.getString(
                    R.string.template_frequenter_counter,
                    CuppingUtil.setCountToStringWithLimit(storeItem.likeCustomer, 999)
                )
            }

            containerView.findViewById<TextView>(R.id.tvCoupon)?.let {
                // A null coupon text is replaced by an empty string, so fromHtml always receives
                // non-null input.
                it.text = HtmlCompat.fromHtml(
                    storeItem.couponText ?: "",
                    HtmlCompat.FROM_HTML_MODE_COMPACT
                )
            }
        }

        containerView.findViewById<TextView>(R.id.tvDiscountBadge)?.let {
            it.visibility = if (data.item?.store?.discountText.isNullOrEmpty()) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }

        containerView.findViewById<TextView>(R.id.tvSaveBadge)?.let {
            it.visibility = if (data.item?.store?.rewardText.isNullOrEmpty()) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }


        //안심 예약
        containerView.findViewById<ImageView>(R.id.ivReady)?.let {
            // Hidden only when enableReception is exactly 1. Any other value, including null from
            // a missing store, shows the icon.
            it.visibility =
                if (data.item?.store?.enableReception == 1) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
        }

        //리뷰
        containerView.findViewById<ImageView>(R.id.ivReview)?.let {
            it.visibility =
                if ((data.item?.store?.reviewCount ?: 0) <= 0) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
        }

        //리뷰
        containerView.findViewById<TextView>(R.id.tvReview)?.let {
            it.visibility =
                if ((data.item?.store?.reviewCount ?: 0) <= 0) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
        }

        containerView.findViewById<ImageView>(R.id.ivDot)?.let {
            // The frequent-customer dot and text appear only from 10 upward: 9 or a missing value
            // hides them, and 10 shows them.
            it.visibility = if ((data.item?.store?.likeCustomer ?: 0) < 10) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }

        containerView.findViewById<TextView>(R.id.tvDescription)?.let {
            it.visibility = if ((data.item?.store?.likeCustomer ?: 0) < 10) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }

        containerView.findViewById<TextView>(R.id.tvCoupon)?.let {
            // Hidden for null or empty coupon text, so the empty string substituted when filling
            // the text never leaves a blank visible row.
            it.visibility =
                if (data.item?.store?.couponText.isNullOrEmpty()) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
        }

    }

}
