/*
 * Binds one template item card: a Glide-loaded image, a title, and optional deal badges, condition
 * and price text. A tap opens the item's link through DeepLinks. The click listener is registered
 * once and reads mData, which bindView keeps updated, so taps go to the most recently bound item.
 * Because the holder is reused across items, each bind explicitly shows or hides every optional
 * view.
 */
package com.renrito.cupping.template.holder

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.renrito.cupping.CuppingViewIds
import com.renrito.cupping.R
import com.renrito.cupping.extension.onClick
import com.renrito.cupping.network.response.ResTemplateItem
import com.renrito.cupping.util.DeepLinks
import kotlinx.android.extensions.LayoutContainer

class TemplateItemHolder (
    val context: Context,
    override val containerView: View,
    val requestManager: RequestManager
    ) : RecyclerView.ViewHolder(containerView), LayoutContainer {

    /**
     * This stays null until the first non-null bind, and passing null to bindView does not clear
     * it.
     */
    private var mData: ResTemplateItem? = null

    init {
        containerView.onClick {
            mData?.let {
                // Only the item's link string is passed; what happens with its value is decided
                // inside DeepLinks.
                DeepLinks.setDeepLink(context, it.link)
            }
        }
    }

    fun bindView(data: ResTemplateItem?) {
        // A null item leaves every view untouched, so they still show the previous binding.
        data?.let { _data ->
            this.mData = _data

            // The placeholder shows while the image loads, and the error drawable replaces it if
            // loading fails; both use the same no-image drawable. centerCrop fills the view and
            // crops whatever overflows it.
            containerView.findViewById<ImageView>(CuppingViewIds.ivImage)
                ?.let { imageView ->
                    requestManager
                        .load(_data.image)
                        .centerCrop()
                        .placeholder(R.drawable.img_bn_noimage_no_11)
                        .error(R.drawable.img_bn_noimage_no_11)
                        .into(imageView)
                }

            containerView.findViewById<TextView>(CuppingViewIds.tvTitle)
                ?.let {
                    it.text = _data.title
                }

            // The badges, condition and price are set only when both item and deal are non-null.
            // Otherwise the badges and condition are hidden and the price is cleared.
            if (_data.item?.deal == null) {
                containerView.findViewById<TextView>(CuppingViewIds.tvDiscountBadge)?.visibility = View.GONE
                containerView.findViewById<TextView>(CuppingViewIds.tvRewardBadge)?.visibility = View.GONE
                containerView.findViewById<TextView>(CuppingViewIds.tvCondition)?.visibility = View.GONE
                // The price is cleared here rather than hidden, so tvPrice keeps whatever
                // visibility it already had.
                containerView.findViewById<TextView>(CuppingViewIds.tvPrice)?.text = ""
            }
            _data.item?.deal?.let { dealInfo ->
                if (!dealInfo.discountText.isNullOrEmpty()) {
                    containerView.findViewById<TextView>(CuppingViewIds.tvDiscountBadge)
                        ?.let {
                            it.visibility = View.VISIBLE
                            it.text = dealInfo.discountText
                        }
                } else {
                    containerView.findViewById<TextView>(CuppingViewIds.tvDiscountBadge)
                        ?.visibility = View.GONE
                }

                // This follows the same show-or-hide rule as the discount badge, keyed on
                // rewardText.
                if (!dealInfo.rewardText.isNullOrEmpty()) {
                    containerView.findViewById<TextView>(CuppingViewIds.tvRewardBadge)
                        ?.let {
                            it.visibility = View.VISIBLE
                            it.text = dealInfo.rewardText
                        }
                } else {
                    containerView.findViewById<TextView>(CuppingViewIds.tvRewardBadge)
                        ?.visibility = View.GONE
                }

                // The condition line uses the same rule, keyed on conditionText, so it is hidden
                // whenever the deal has no condition.
                if (!dealInfo.conditionText.isNullOrEmpty()) {
                    containerView.findViewById<TextView>(CuppingViewIds.tvCondition)
                        ?.let {
                            it.visibility = View.VISIBLE
                            it.text = dealInfo.conditionText
                        }
                } else {
                    containerView.findViewById<TextView>(CuppingViewIds.tvCondition)
                        ?.visibility = View.GONE
                }

                // The price is written from priceText. A null value clears
                // tvPrice's current text.
                containerView.findViewById<TextView>(CuppingViewIds.tvPrice)
                    ?.let {
                        it.text = dealInfo.priceText ?: ""
                    }
            }
        }
    }
}
