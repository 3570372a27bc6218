/*
 * Fills one brand card in a RecyclerView from a ResTemplateItem. The image loads through the
 * supplied Glide RequestManager, the title is set directly, and the ranking, review, like-customer
 * and coupon fields come from item.brand. The click listener is registered once in init but reads
 * the item saved by the latest bindView, so a recycled holder opens the link of whatever it last
 * showed.
 */
package com.renrito.cupping.template.holder

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.google.android.material.card.MaterialCardView
import com.renrito.cupping.R
import com.renrito.cupping.extension.onClick
import com.renrito.cupping.network.response.ResTemplateItem
import com.renrito.cupping.util.DeepLinks
import kotlinx.android.extensions.LayoutContainer

class BrandTemplateHolder(
    val context: Context,
    override val containerView: View,
    val requestManager: RequestManager
) : RecyclerView.ViewHolder(containerView), LayoutContainer {
    /**
     * Runs once per holder; the isInitialized check makes a tap before the first non-null bind do
     * nothing instead of throwing UninitializedPropertyAccessException.
     */
    init {
        containerView.onClick {
            if (::data.isInitialized) {
                DeepLinks.setDeepLink(context, data.link)
            }
        }
    }

    /**
     * Holds the last non-null item bound and is replaced on every bind, so the click handler above
     * follows the current row.
     */
    private lateinit var data: ResTemplateItem

    /**
     * A null argument returns at once, so the views and stored data from any earlier bind stay as
     * they were.
     */
    fun bindView(data: ResTemplateItem?) {
        if (data == null) return

        this.data = data

        // Placeholder and error share one drawable, so a failed load looks the same as one still
        // in progress; centerCrop fills the view and trims any overflow.
        containerView.findViewById<ImageView>(R.id.ivTemplate35ItemBI)?.let { imageView ->
            requestManager.load(data.image)
                .centerCrop()
                .placeholder(R.drawable.img_bn_noimage_no_11)
                .error(R.drawable.img_bn_noimage_no_11)
                .into(imageView)
        }

        containerView.findViewById<TextView>(R.id.tvTemplate35ItemTitle)?.let {
            it.text = data.title
        }

        // The title collapses when null or empty instead of leaving a blank line.
        containerView.findViewById<TextView>(R.id.tvTemplate35ItemTitle)?.let {
            it.visibility = if (data.title.isNullOrEmpty()) View.GONE else View.VISIBLE
        }

        // Everything below runs only when both item and brand are non-null; otherwise the ranking,
        // review, like and coupon views keep the text and visibility from the previous bind.
        data.item?.let { item ->
            item.brand?.let {
                // Ranks up to 3 show the medal icon and number, and higher ranks show the plain
                // card instead; for example ranking 3 shows the winner views and hides the card,
                // while ranking 4 hides them and shows the card with "4".
                containerView.findViewById<ImageView>(R.id.ivTemplate35ItemRankWinner)?.let { imageView ->
                    imageView.visibility = if (it.ranking > 3) View.GONE else View.VISIBLE
                }

                containerView.findViewById<TextView>(R.id.tvTemplate35ItemRankWinner)?.let { textView ->
                    textView.visibility = if (it.ranking > 3) View.GONE else View.VISIBLE
                }

                containerView.findViewById<MaterialCardView>(R.id.cvTemplate35ItemRankLooser)?.let { materialCardView ->
                    materialCardView.visibility = if (it.ranking > 3) View.VISIBLE else View.GONE
                }

                // Ranking 1위, 2위, 3위 이외는 공통 아이콘.
                containerView.findViewById<ImageView>(R.id.ivTemplate35ItemRankWinner)?.let { imageView ->
                    imageView.setImageResource(
                        when (it.ranking) {
                            // Rank 1 gets gold and 2 silver, and 3 falls to the else branch for
                            // bronze; higher ranks also reach else, but their icon is already
                            // hidden above.
                            1 -> R.drawable.svg_ic_icon_medal_gold
                            2 -> R.drawable.svg_ic_icon_medal_silver
                            else -> R.drawable.svg_ic_icon_medal_bronze
                        }
                    )
                }

                containerView.findViewById<TextView>(R.id.tvTemplate35ItemRankWinner)?.let { textView ->
                    textView.text = it.ranking.toString()
                }

                containerView.findViewById<TextView>(R.id.tvTemplate35ItemRankLooser)?.let { textView ->
                    textView.text = it.ranking.toString()
                }

                // The count is capped for display: 1000 or more becomes "999+" while 999 stays
                // "999"; the formatted string is parsed as compact HTML so markup in the resource
                // is rendered.
                containerView.findViewById<TextView>(R.id.tvTemplate35ItemReview)?.let { textView ->
                    textView.text = HtmlCompat.fromHtml(
                        context.getString(
                            R.string.template34_review_description,
                            it.reviewPoint,
                            if (it.reviewCount > 999) "999+" else it.reviewCount.toString()
                        ),
                        HtmlCompat.FROM_HTML_MODE_COMPACT
                    )
                }

                containerView.findViewById<TextView>(R.id.tvTemplate35ItemLikeCustomer)?.let { textView ->
                    textView.text = HtmlCompat.fromHtml(
                        context.getString(
                            R.string.template34_like_customer_count,
                            if (it.likeCustomer > 999) "999+" else it.likeCustomer.toString()
                        ),
                        HtmlCompat.FROM_HTML_MODE_COMPACT
                    )
                }

                containerView.findViewById<TextView>(R.id.tvTemplate35ItemCoupon)?.let { textView ->
                    textView.text = HtmlCompat.fromHtml(it.couponText ?: "", HtmlCompat.FROM_HTML_MODE_COMPACT)
                }

                // Review icon and text are hidden when reviewCount is zero or below, with a
                // missing brand treated as zero.
                containerView.findViewById<ImageView>(R.id.ivTemplate35ItemReview)?.let { imageView ->
                    imageView.visibility = when {
                        (item.brand?.reviewCount ?: 0) <= 0 -> View.GONE
                        else -> View.VISIBLE
                    }
                }

                containerView.findViewById<TextView>(R.id.tvTemplate35ItemReview)?.let { textView ->
                    textView.visibility = when {
                        (item.brand?.reviewCount ?: 0) <= 0 -> View.GONE
                        else -> View.VISIBLE
                    }
                }

                containerView.findViewById<ImageView>(R.id.ivTemplate35ItemLikeCustomer)?.let { imageView ->
                    imageView.visibility = when {
                        (item.brand?.likeCustomer ?: 0) <= 0 -> View.GONE
                        else -> View.VISIBLE
                    }
                }

                containerView.findViewById<TextView>(R.id.tvTemplate35ItemLikeCustomer)?.let { textView ->
                    textView.visibility = when {
                        (item.brand?.likeCustomer ?: 0) <= 0 -> View.GONE
                        else -> View.VISIBLE
                    }
                }

                // The coupon line is hidden for null or empty couponText; the assignment above
                // turns null into an empty string, so the text is cleared either way.
                containerView.findViewById<TextView>(R.id.tvTemplate35ItemCoupon)?.let {
                    it.visibility = if (item.brand?.couponText.isNullOrEmpty()) View.GONE else View.VISIBLE
                }
            }
        }
    }
}
