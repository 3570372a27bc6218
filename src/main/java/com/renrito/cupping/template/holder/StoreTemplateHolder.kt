/*
 * Fills one store card from a ResTemplateItem: the image goes through the supplied Glide
 * RequestManager, the store name is set directly, and the review, badge, frequenter, description,
 * coupon and pickup texts come from item.store. Text is written only when a store exists.
 * Visibility is computed afterwards from a possibly null store, so a row without one hides those
 * optional views while their old text remains. The click listener from init opens the link of the
 * item stored by the latest bind.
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

class StoreTemplateHolder(
    val context: Context,
    override val containerView: View,
    val requestManager: RequestManager
) : RecyclerView.ViewHolder(containerView), LayoutContainer {
    /**
     * The isInitialized guard keeps a tap before the first non-null bind from reading the unset
     * mData.
     */
    init {
        containerView.onClick {
            if (::mData.isInitialized) {
                DeepLinks.setDeepLink(context, mData.link)
            }
        }
    }

    private lateinit var mData: ResTemplateItem

    /**
     * Null input returns early and leaves the previous binding on screen.
     */
    fun bindView(data: ResTemplateItem?) {
        if (data == null) return

        mData = data

        containerView.findViewById<ImageView>(R.id.ivStore)?.let { imageView ->
            requestManager.load(data.image)
                .centerCrop()
                .placeholder(R.drawable.img_bn_noimage_no_11)
                .error(R.drawable.img_bn_noimage_no_11)
                .into(imageView)
        }

        containerView.findViewById<TextView>(R.id.tvStore)?.let {
            it.text = data.title
        }

        // Text setters run only with a non-null store; both counts are passed with a limit of 999
        // to CuppingUtil.setCountToStringWithLimit.
        data.item?.let { item ->
            item.store?.let { store ->
                containerView.findViewById<TextView>(R.id.tvReview)?.let { textView ->
                    textView.text = HtmlCompat.fromHtml(
                        context.getString(
                            R.string.template_review_description,
                            store.reviewPoint,
                            CuppingUtil.setCountToStringWithLimit(store.reviewCount, 999)
                        ),
                        HtmlCompat.FROM_HTML_MODE_COMPACT
                    )
                }

                containerView.findViewById<TextView>(R.id.tvDiscountBadge)?.let {
                    it.text = store.discountText
                }

                containerView.findViewById<TextView>(R.id.tvSaveBadge)?.let {
                    it.text = store.rewardText
                }

                containerView.findViewById<TextView>(R.id.tvFrequenterCount)?.let {
                    it.text = context.getString(
                        R.string.template_frequenter_counter,
                        CuppingUtil.setCountToStringWithLimit(store.likeCustomer, 999)
                    )
                }

                containerView.findViewById<TextView>(R.id.tvDescription)?.let {
                    it.text = store.description
                }

                // Null coupon or pickup text becomes an empty string before HTML parsing, which
                // clears the view.
                containerView.findViewById<TextView>(R.id.tvCoupon)?.let {
                    it.text = HtmlCompat.fromHtml(store.couponText ?: "", HtmlCompat.FROM_HTML_MODE_COMPACT)
                }

                containerView.findViewById<TextView>(R.id.tvPickUpSale)?.let {
                    it.text = HtmlCompat.fromHtml(store.pickupDiscountText ?: "", HtmlCompat.FROM_HTML_MODE_COMPACT)
                }
            }
        }

        // Read again outside the let blocks so the visibility rules below still run when item or
        // store is missing, with null treated as empty or zero.
        val store = data.item?.store

        // Each badge is visible only with non-empty text, and a null store counts as empty.
        containerView.findViewById<TextView>(R.id.tvDiscountBadge)?.let {
            it.visibility = if (store?.discountText.isNullOrEmpty()) View.GONE else View.VISIBLE
        }

        containerView.findViewById<TextView>(R.id.tvSaveBadge)?.let {
            it.visibility = if (store?.rewardText.isNullOrEmpty()) View.GONE else View.VISIBLE
        }

        // Inverted flag: enableReception of exactly 1 hides the ready image, while 0, any other
        // value, or a missing store shows it.
        containerView.findViewById<ImageView>(R.id.ivReady)?.let { imageView ->
            imageView.visibility = if (store?.enableReception == 1) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }

        // The review icon and text appear only for a positive reviewCount.
        containerView.findViewById<ImageView>(R.id.ivReview)?.let { imageView ->
            imageView.visibility = when {
                (store?.reviewCount ?: 0) <= 0 -> View.GONE
                else -> View.VISIBLE
            }
        }

        containerView.findViewById<TextView>(R.id.tvReview)?.let { textView ->
            textView.visibility = when {
                (store?.reviewCount ?: 0) <= 0 -> View.GONE
                else -> View.VISIBLE
            }
        }

        // Frequenter views need at least 10 like-customers: 9 hides both the icon and the count,
        // and 10 shows them.
        containerView.findViewById<ImageView>(R.id.ivFrequenter)?.let { imageView ->
            imageView.visibility = when {
                (store?.likeCustomer ?: 0) < 10 -> View.GONE
                else -> View.VISIBLE
            }
        }

        containerView.findViewById<TextView>(R.id.tvFrequenterCount)?.let { textView ->
            textView.visibility = when {
                (store?.likeCustomer ?: 0) < 10 -> View.GONE
                else -> View.VISIBLE
            }
        }

        // The description, coupon and pickup lines each collapse when their text is null or empty.
        containerView.findViewById<TextView>(R.id.tvDescription)?.let { textView ->
            textView.visibility = when {
                store?.description.isNullOrEmpty() -> View.GONE
                else -> View.VISIBLE
            }
        }

        containerView.findViewById<TextView>(R.id.tvCoupon)?.let { textView ->
            textView.visibility = when {
                store?.couponText.isNullOrEmpty() -> View.GONE
                else -> View.VISIBLE
            }
        }

        containerView.findViewById<TextView>(R.id.tvPickUpSale)?.let { textView ->
            textView.visibility = when {
                store?.pickupDiscountText.isNullOrEmpty() -> View.GONE
                else -> View.VISIBLE
            }
        }
    }
}
