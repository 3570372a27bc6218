/*
 * Binds a banner template item to an image and a set of deal texts. The image is center-cropped,
 * with one drawable used as both placeholder and error. The condition, title, benefit, price and
 * original-price views are each hidden when their text is null or empty. The click listener
 * registered in init reads the lateinit item, so it stays inert until the first non-null bindView
 * call.
 */
package com.renrito.cupping.template.holder

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.renrito.cupping.R
import com.renrito.cupping.extension.onClick
import com.renrito.cupping.network.response.ResTemplateItem
import com.renrito.cupping.util.DeepLinks
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.holder_template_banner.view.*

class TemplateBannerHolder(val context: Context,
                           override val containerView: View,
                           val requestManager: RequestManager
) : RecyclerView.ViewHolder(containerView), LayoutContainer {

    // Assigned only in bindView; the isInitialized check in the click listener avoids an
    // UninitializedPropertyAccessException on taps that come before binding.
    private lateinit var mData: ResTemplateItem

    init {
        containerView.onClick {
            if (::mData.isInitialized) {
                DeepLinks.setDeepLink(
                    context,
                    mData.link
                )
            }
        }
    }
    fun bindView(item: ResTemplateItem?) {
        item?.let {
            mData = item
            containerView.ivImage?.let { iv ->
                requestManager.load(it.image)
                    .centerCrop()
                    .placeholder(R.drawable.img_bn_noimage_no_28)
                    .error(R.drawable.img_bn_noimage_no_28)
                    .into(iv)
            }
            // Texts are touched only when the item has a type with a deal; otherwise every text
            // view keeps the text and visibility left by a previous bind.
            it.item?.let { templateType ->
                templateType.deal?.let { deal ->
                    containerView.tvConditionText?.let { tv ->
                        tv.visibility = if (deal.conditionText.isNullOrEmpty()) View.GONE else View.VISIBLE
                    }
                    // Text is set only when non-empty, so a hidden view may keep stale text, which
                    // is not seen while it stays GONE.
                    if (!deal.conditionText.isNullOrEmpty()) {
                        containerView.tvConditionText?.text = deal.conditionText
                    }
                    // The title comes from the item rather than the deal, yet it is still updated
                    // only inside the deal branch.
                    containerView.tvTitle?.let { tv ->
                        tv.visibility = if (it.title.isNullOrEmpty()) View.GONE else View.VISIBLE
                    }
                    if (!it.title.isNullOrEmpty()) {
                        containerView.tvTitle?.text = it.title
                    }
                    // The benefit view is shown when either the discount or the reward text
                    // exists.
                    containerView.tvBenefit?.let { tv ->
                        tv.visibility = if (deal.discountText.isNullOrEmpty() && deal.rewardText.isNullOrEmpty()) View.GONE else View.VISIBLE
                    }
                    // Line breaks are removed and ends trimmed before joining; for example,
                    // discount "10%\nOFF" and reward "5P" become "10%OFF + 5P".
                    if (!deal.discountText.isNullOrEmpty() && !deal.rewardText.isNullOrEmpty()) {
                        containerView.tvBenefit?.text = "${deal.discountText?.replace("\n", "")?.trim()} + ${deal.rewardText?.replace("\n", "")?.trim()}"
                    } else if (!deal.discountText.isNullOrEmpty()) {
                        containerView.tvBenefit?.text = "${deal.discountText?.replace("\n", "")?.trim()}"
                    } else if (!deal.rewardText.isNullOrEmpty()) {
                        containerView.tvBenefit?.text = "${deal.rewardText?.replace("\n", "")?.trim()}"
                    }
                    containerView.tvPrice?.let { tv ->
                        tv.visibility = if (deal.priceText.isNullOrEmpty()) View.GONE else View.VISIBLE
                    }
                    if (!deal.priceText.isNullOrEmpty()) {
                        containerView.tvPrice?.text = deal.priceText
                    }
                    containerView.tvOriginPrice?.let { tv ->
                        tv.visibility = if (deal.originPriceText.isNullOrEmpty()) View.GONE else View.VISIBLE
                    }
                    // The line view follows the same rule as tvOriginPrice, so the two appear and
                    // disappear together.
                    containerView.line?.visibility = if (deal.originPriceText.isNullOrEmpty()) View.GONE else View.VISIBLE
                    if (!deal.originPriceText.isNullOrEmpty()) {
                        containerView.tvOriginPrice?.text = deal.originPriceText
                    }
                }
            }
        }
    }
}
