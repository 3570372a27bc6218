/*
 * Binds one delivery order from the purchase history into a RecyclerView row and handles taps on
 * that row. Click listeners are attached once in init and read the mutable data field, so each tap
 * acts on the item that was bound last. Before any bind, data is null and taps do nothing.
 * bindView sets text, visibility and enabled state for each view, loads the image through the
 * supplied Glide RequestManager, and shows either a rating bar or a review prompt depending on
 * reviewPoint. Every view lookup uses a safe call, so a view that is missing from the layout is
 * skipped.
 */
package com.renrito.cupping.purchasehistory.delivery.holder

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.renrito.cupping.CuppingViewIds
import com.renrito.cupping.R
import com.renrito.cupping.delivery.reorder.contract.ReorderPresenter
import com.renrito.cupping.extension.onClick
import com.renrito.cupping.network.response.ResHistoryOrders
import com.renrito.cupping.util.DeepLinks
import com.willy.ratingbar.BaseRatingBar
import kotlinx.android.extensions.LayoutContainer

class DeliveryItemViewHolder(
    var context: Context,
    override val containerView: View,
    var presenter: ReorderPresenter,
    var requestManager: RequestManager
) : RecyclerView.ViewHolder(containerView), LayoutContainer {

    /**
     * Only bindView sets this, and only when given a non-null item; a null item leaves the
     * previous order here, so taps still act on it.
     */
    private var data: ResHistoryOrders? = null

    /**
     * Listeners are registered once per holder rather than on every bind, so recycling a row does
     * not reattach them.
     */
    init {
        containerView.findViewById<ConstraintLayout>(CuppingViewIds.clPurchaseHistoryDeliveryItemContainer)
            ?.onClick {
                data?.url?.let {
                    presenter.gotoWebView(it)
                }
            }

        // The detailed container opens the same web page as the main container; both ignore the
        // tap when url is null.
        containerView.findViewById<ConstraintLayout>(CuppingViewIds.clPurchaseHistoryDeliveryItemDetailedContainer)?.onClick { data?.url?.let { presenter.gotoWebView(it) } }
        // The reorder tap is ignored when orderNo is null.
        containerView.findViewById<ConstraintLayout>(CuppingViewIds.clPurchaseHistoryDeliveryItemReorderContainer)?.onClick { data?.orderNo?.let { presenter.gotoReorderPage(it) } }
        // Both review areas open reviewLink as a deep link; the call is made for any bound item,
        // without checking reviewLink.
        containerView.findViewById<View>(CuppingViewIds.viewPurchaseHistoryDeliveryItemReviewClickArea)?.onClick { data?.let { DeepLinks.setDeepLink(context, it.reviewLink) } }
        containerView.findViewById<ConstraintLayout>(CuppingViewIds.clPurchaseHistoryDeliveryItemReviewContainer)?.onClick { data?.let { DeepLinks.setDeepLink(context, it.reviewLink) } }
    }

    /**
     * A null item is ignored entirely, so the row keeps the views from its previous binding.
     */
    fun bindView(item: ResHistoryOrders?) {
        item?.let {
            this.data = it

            // Only status codes 10 and 20 enable the order ID and status text; any other code,
            // such as 30, disables both.
            val enable = (it.producingStatus == 10) || (it.producingStatus == 20)

            containerView.findViewById<TextView>(CuppingViewIds.tvPurchaseHistoryDeliveryItemOrderID)?.isEnabled = enable
            containerView.findViewById<TextView>(CuppingViewIds.tvPurchaseHistoryDeliveryItemOrderStatus)?.isEnabled = enable

            containerView.findViewById<TextView>(CuppingViewIds.tvPurchaseHistoryDeliveryItemOrderID)?.text = it.receptionNo
            // Each text view follows this pattern: set the text, then use GONE when the value is
            // null or empty so the view takes no space.
            containerView.findViewById<TextView>(CuppingViewIds.tvPurchaseHistoryDeliveryItemOrderID)?.visibility = if (it.receptionNo.isNullOrEmpty()) {
                View.GONE
            } else {
                View.VISIBLE
            }

            containerView.findViewById<TextView>(CuppingViewIds.tvPurchaseHistoryDeliveryItemOrderStatus)?.text = it.producingStatusText
            containerView.findViewById<TextView>(CuppingViewIds.tvPurchaseHistoryDeliveryItemOrderStatus)?.visibility = if (it.producingStatusText.isNullOrEmpty()) {
                View.GONE
            } else {
                View.VISIBLE
            }

            // The divider is shown only when both the order ID and the status are shown
            containerView.findViewById<View>(CuppingViewIds.viewPurchaseHistoryDeliveryItemOrderStatusDivider)?.visibility = if (!it.receptionNo.isNullOrEmpty()) {
                if (!it.producingStatusText.isNullOrEmpty()) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            } else {
                View.GONE
            }

            containerView.findViewById<TextView>(CuppingViewIds.tvPurchaseHistoryDeliveryItemOrderDate)?.text = it.orderTimeText
            containerView.findViewById<TextView>(CuppingViewIds.tvPurchaseHistoryDeliveryItemOrderDate)?.visibility = if (it.orderTimeText.isNullOrEmpty()) {
                View.GONE
            } else {
                View.VISIBLE
            }

            // Placeholder and error use the same drawable, so an image that is still loading looks
            // the same as one that failed.
            containerView.findViewById<ImageView>(CuppingViewIds.ivPurchaseHistoryDeliveryItem)?.let {iv ->
                requestManager.load(it.imageUrl)
                    .centerCrop()
                    .placeholder(R.drawable.img_myorder_emptyimage)
                    .error(R.drawable.img_myorder_emptyimage)
                    .into(iv)
            }

            containerView.findViewById<TextView>(CuppingViewIds.tvPurchaseHistoryDeliveryItemMenu)?.text = it.productText
            containerView.findViewById<TextView>(CuppingViewIds.tvPurchaseHistoryDeliveryItemMenu)?.visibility = if (it.productText.isNullOrEmpty()) {
                View.GONE
            } else {
                View.VISIBLE
            }

            containerView.findViewById<TextView>(CuppingViewIds.tvPurchaseHistoryDeliveryItemStoreName)?.text = it.title
            containerView.findViewById<TextView>(CuppingViewIds.tvPurchaseHistoryDeliveryItemStoreName)?.visibility = if (it.title.isNullOrEmpty()) {
                View.GONE
            } else {
                View.VISIBLE
            }

            // enableReviewWrite must be exactly 1 to enable the review prompt; any other value,
            // such as 0 or 2, disables it.
            containerView.findViewById<TextView>(CuppingViewIds.tvPurchaseHistoryDeliveryItemReview)?.isEnabled = (it.enableReviewWrite == 1)
            containerView.findViewById<ImageView>(CuppingViewIds.ivPurchaseHistoryDeliveryItemReview)?.isEnabled = (it.enableReviewWrite == 1)
            // The rating bar and the prompt are mutually exclusive: a reviewPoint of 3 shows the
            // bar with 3 stars and hides the prompt, while 0 or less shows the prompt instead.
            containerView.findViewById<ImageView>(CuppingViewIds.ivPurchaseHistoryDeliveryItemReview)?.visibility = if (it.reviewPoint > 0) View.GONE else View.VISIBLE
            containerView.findViewById<TextView>(CuppingViewIds.tvPurchaseHistoryDeliveryItemReview)?.visibility = if (it.reviewPoint > 0) View.GONE else View.VISIBLE
            // The rating is capped at 5, so a reviewPoint of 7 shows as 5 stars; values of 0 or
            // less are not capped, but the bar is hidden for them.
            containerView.findViewById<BaseRatingBar>(CuppingViewIds.rbPurchaseHistoryDeliveryItemReview)?.rating = if (it.reviewPoint > 5) 5f else it.reviewPoint.toFloat()
            containerView.findViewById<BaseRatingBar>(CuppingViewIds.rbPurchaseHistoryDeliveryItemReview)?.visibility = if (it.reviewPoint > 0) View.VISIBLE else View.GONE
            // Status 40 hides the whole review container and its divider, whatever the
            // reviewPoint.
            containerView.findViewById<ConstraintLayout>(CuppingViewIds.clPurchaseHistoryDeliveryItemReviewContainer)?.visibility = if (it.producingStatus == 40) View.GONE else View.VISIBLE
            containerView.findViewById<View>(CuppingViewIds.viewPurchaseHistoryDeliveryItemReviewDivider)?.visibility = if (it.producingStatus == 40) View.GONE else View.VISIBLE

        }
    }
}
