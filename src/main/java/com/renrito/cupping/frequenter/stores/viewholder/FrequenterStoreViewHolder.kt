/*
 * Binds a favorite store row. init attaches the row and favorite-icon click handlers once, and
 * both read storeID, which bindView updates on each bind so that a recycled holder reports its
 * current store. bindView loads the profile image through the shared RequestManager and fills the
 * title, review, customer, menu and service type views. Each view is looked up in containerView
 * and skipped when it is absent. Visibility rules hide parts whose data is empty or falls below a
 * threshold.
 */
package com.renrito.cupping.frequenter.stores.viewholder

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.bumptech.glide.RequestManager
import com.renrito.cupping.CuppingViewIds
import com.renrito.cupping.R
import com.renrito.cupping.extension.onClick
import com.renrito.cupping.frequenter.model2.FavoriteStoreItem
import com.renrito.cupping.frequenter.model2.ListItem
import com.renrito.cupping.frequenter.presenter2.FrequenterPresenter
import com.renrito.cupping.util.CuppingUtil

class FrequenterStoreViewHolder(
    context: Context,
    containerView: View,
    presenter: FrequenterPresenter,
    requestManager: RequestManager
) :
    BaseFrequenterViewHolder(context, containerView, presenter, requestManager) {

    /**
     * Starts at 0, so a click before the first bind reports store 0. The click lambdas read it
     * when the click happens, not when init runs.
     */
    private var storeID = 0

    /**
     * Listeners are attached once per holder rather than once per bind; storeID keeps them
     * pointing at the current item.
     */
    init {
        containerView.onClick { presenter.gotoStoreDetailed(storeID) }

        containerView.findViewById<ImageView>(CuppingViewIds.ivFrequenterStoreItemFavorite)
            ?.onClick { presenter.onClickStoreFrequenter(storeID) }
    }

    override fun bindView(data: ListItem) {
        (data as FavoriteStoreItem).resFavoriteStore?.let {
            storeID = it.id

            // The no-image drawable shows while the image loads and stays if the load fails.
            containerView.findViewById<ImageView>(CuppingViewIds.ivFrequenterStoreItemProfile)
                ?.let { imageView ->
                    requestManager
                        .load(it.imageUrl)
                        .placeholder(R.drawable.img_menu_noimage)
                        .error(R.drawable.img_menu_noimage)
                        .into(imageView)
                }

            containerView.findViewById<TextView>(CuppingViewIds.tvFrequenterStoreItemTitle)
                ?.run { text = it.name }
            // isInvisible keeps the title's space in the layout when the name is null or empty,
            // while the isVisible checks below remove views entirely.
            containerView.findViewById<TextView>(CuppingViewIds.tvFrequenterStoreItemTitle)
                ?.run { isInvisible = it.name.isNullOrEmpty() }

            containerView.findViewById<TextView>(CuppingViewIds.tvFrequenterStoreItemReview)
                ?.run {
                    text = HtmlCompat.fromHtml(
                        this@FrequenterStoreViewHolder.context.getString(
                            R.string.template_review_description,
                            it.review?.point?.toFloat() ?: 0f,
                            CuppingUtil.setCountToStringWithLimit(it.review?.count ?: 0, 9999)
                        ),
                        HtmlCompat.FROM_HTML_MODE_COMPACT
                    )
                }
            // Elvis binds tighter than >, so a null review counts as 0. A count of 0 or null hides
            // both the icon and the text, even though the text was just set.
            containerView.findViewById<ImageView>(CuppingViewIds.ivFrequenterStoreItemReview)
                ?.run { isVisible = it.review?.count ?: 0 > 0  }
            containerView.findViewById<TextView>(CuppingViewIds.tvFrequenterStoreItemReview)
                ?.run { isVisible = it.review?.count ?: 0 > 0  }

            containerView.findViewById<TextView>(CuppingViewIds.tvFrequenterStoreItemCustomer)
                ?.run {
                    text =
                        this@FrequenterStoreViewHolder.context.getString(
                            R.string.frequenter_stores_franchise_item_customer,
                            CuppingUtil.setCountToStringWithLimit(it.likeCount, 9999)
                        )
                }
            // A like count of 10 or more shows the customer icon and text; a count of 9 hides
            // them.
            containerView.findViewById<ImageView>(CuppingViewIds.ivFrequenterStoreItemCustomer)
                ?.run { isVisible = it.likeCount >= 10 }
            containerView.findViewById<TextView>(CuppingViewIds.tvFrequenterStoreItemCustomer)
                ?.run { isVisible = it.likeCount >= 10 }

            // The container stays visible while either group is shown, for example with a review
            // count of 0 and a likeCount of 12.
            containerView.findViewById<ConstraintLayout>(CuppingViewIds.clFrequenterStoreItemReviewCustomerContainer)?.run {
                isVisible = it.review?.count ?: 0 > 0 || it.likeCount >= 10
            }

            containerView.findViewById<TextView>(CuppingViewIds.tvFrequenterStoreItemMenu)
                ?.run { text = it.recommendMenuText }
            containerView.findViewById<TextView>(CuppingViewIds.tvFrequenterStoreItemMenu)
                ?.run { isVisible = !it.recommendMenuText.isNullOrEmpty() }

            containerView.findViewById<TextView>(CuppingViewIds.tvFrequenterStoreItemType)
                ?.run {
                    // When both flags are 1 the label is navigation_delivery, when only pickup is
                    // 1 it is pickup, and any other combination falls through to delivery.
                    text = this@FrequenterStoreViewHolder.context.getString(
                        if (it.isDelivery == 1 && it.isPickup == 1) R.string.navigation_delivery
                        else if (it.isPickup == 1) R.string.pickup
                        else R.string.delivery
                    )
                }
            // The label is hidden only when both flags are 0.
            containerView.findViewById<TextView>(CuppingViewIds.tvFrequenterStoreItemType)
                ?.run { isVisible = !(it.isDelivery == 0 && it.isPickup == 0) }
        }
    }
}
