/*
 * Shows one ticket purchase history row in a RecyclerView and routes its taps. The click handlers
 * are attached once in init and read the ticketItem field at click time, so they act on whatever
 * item bindView last stored, and they do nothing before the first bind. The item container and the
 * detailed container pass the item's url to the presenter. The review click area and the review
 * container both open reviewLink through DeepLinks. bindView fills the texts, the Glide image and
 * the review widgets. It hides empty texts and chooses review visibility from reviewPoint and
 * producingStatus.
 */
package com.renrito.cupping.purchasehistory.ticket.ui

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.renrito.cupping.CuppingViewIds
import com.renrito.cupping.R
import com.renrito.cupping.extension.onClick
import com.renrito.cupping.network.response.ResHistoryOrders
import com.renrito.cupping.purchasehistory.ticket.mvp.PurchaseHistoryTicketPresenter
import com.renrito.cupping.util.DeepLinks
import com.willy.ratingbar.BaseRatingBar
import kotlinx.android.extensions.LayoutContainer

class PurchaseHistoryTicketViewHolder(
        var context: Context,
        override val containerView: View,
        var presenter: PurchaseHistoryTicketPresenter,
        var requestManager: RequestManager
) : RecyclerView.ViewHolder(containerView), LayoutContainer {

    /**
     * Only bindView sets this, and only with a non-null item. Binding null leaves the previous
     * item here, so taps keep targeting it.
     */
    private var ticketItem: ResHistoryOrders? = null

    init {
        containerView.findViewById<ConstraintLayout>(CuppingViewIds.clPurchaseHistoryTicketItemContainer)?.onClick {
            ticketItem?.run {
                // A null url makes the tap do nothing.
                url?.let { presenter.gotoBaseWebView(it) }
            }
        }
        // This click area and the review container below open the same reviewLink, so a tap on
        // either behaves the same.
        containerView.findViewById<View>(CuppingViewIds.viewPurchaseHistoryTicketItemReviewClickArea)?.onClick { ticketItem?.let { DeepLinks.setDeepLink(context, it.reviewLink)} }
        containerView.findViewById<ConstraintLayout>(CuppingViewIds.clPurchaseHistoryTicketItemReviewContainer)?.onClick {
            ticketItem?.let {
                DeepLinks.setDeepLink(context, it.reviewLink)
            }
        }
        containerView.findViewById<ConstraintLayout>(CuppingViewIds.clPurchaseHistoryTicketItemDetailedContainer)?.onClick {
            ticketItem?.run {
                url?.let { presenter.gotoBaseWebView(it) }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    fun bindView(ticketItem: ResHistoryOrders?) {
        // A null item returns without touching any view, so the row keeps its previously bound
        // content.
        ticketItem?.let {
            this.ticketItem = it

            // Only producingStatus 10 enables the status text; other values, such as 30, leave it
            // disabled.
            val isEnableOrderHistoryText = ticketItem.producingStatus == 10
            containerView.findViewById<TextView>(CuppingViewIds.tvPurchaseHistoryTicketItemStatus)?.isEnabled = isEnableOrderHistoryText
            containerView.findViewById<TextView>(CuppingViewIds.tvPurchaseHistoryTicketItemStatus)?.text = ticketItem.orderStatusText
            // A null or empty value hides its text view; the date, menu title and product text
            // below follow the same rule.
            containerView.findViewById<TextView>(CuppingViewIds.tvPurchaseHistoryTicketItemStatus)?.visibility = if (ticketItem.orderStatusText.isNullOrEmpty()) View.GONE else View.VISIBLE
            containerView.findViewById<TextView>(CuppingViewIds.tvPurchaseHistoryTicketItemOrderDate)?.text = ticketItem.orderTimeText
            containerView.findViewById<TextView>(CuppingViewIds.tvPurchaseHistoryTicketItemOrderDate)?.visibility =
                    if (ticketItem.orderTimeText.isNullOrEmpty()) View.GONE else View.VISIBLE
            containerView.findViewById<ImageView>(CuppingViewIds.ivPurchaseHistoryTicketItem)?.run {

                // The same drawable is the placeholder while loading and the image shown if
                // loading fails.
                requestManager.load(ticketItem.imageUrl)
                    .centerCrop()
                    .placeholder(R.drawable.img_myorder_emptyimage)
                    .error(R.drawable.img_myorder_emptyimage)
                    .into(this)
            }
            containerView.findViewById<TextView>(CuppingViewIds.tvPurchaseHistoryTicketItemMenu)?.text = ticketItem.title
            containerView.findViewById<TextView>(CuppingViewIds.tvPurchaseHistoryTicketItemMenu)?.visibility = if (ticketItem.title.isNullOrEmpty()) View.GONE else View.VISIBLE
            containerView.findViewById<TextView>(CuppingViewIds.tvPurchaseHistoryTicketItemCount)?.text = ticketItem.productText
            containerView.findViewById<TextView>(CuppingViewIds.tvPurchaseHistoryTicketItemCount)?.visibility = if (ticketItem.productText.isNullOrEmpty()) View.GONE else View.VISIBLE
            // Review writing is enabled only when enableReviewWrite is exactly 1; any other value
            // disables both the text and the icon.
            containerView.findViewById<TextView>(CuppingViewIds.tvPurchaseHistoryTicketItemReview)?.isEnabled = ticketItem.enableReviewWrite == 1
            containerView.findViewById<ImageView>(CuppingViewIds.ivPurchaseHistoryTicketItemReview)?.isEnabled = ticketItem.enableReviewWrite == 1
            // The review prompt icon and text show only while reviewPoint is 0 or less. Once a
            // score exists, the rating bar replaces them, so only one of the two is visible.
            containerView.findViewById<ImageView>(CuppingViewIds.ivPurchaseHistoryTicketItemReview)?.visibility = if (ticketItem.reviewPoint > 0) View.GONE else View.VISIBLE
            containerView.findViewById<TextView>(CuppingViewIds.tvPurchaseHistoryTicketItemReview)?.visibility = if (ticketItem.reviewPoint > 0) View.GONE else View.VISIBLE
            // The rating bar shows at most 5 stars
            containerView.findViewById<BaseRatingBar>(CuppingViewIds.rbPurchaseHistoryTicketItemReview)?.rating = if (ticketItem.reviewPoint > 5) 5f else ticketItem.reviewPoint.toFloat()
            // For example, reviewPoint 7 shows five stars, 3 shows three stars, and 0 hides the
            // bar.
            containerView.findViewById<BaseRatingBar>(CuppingViewIds.rbPurchaseHistoryTicketItemReview)?.visibility = if (ticketItem.reviewPoint > 0) View.VISIBLE else View.GONE
            // producingStatus 30 hides the whole review container and its divider. Any other
            // status keeps them visible, even when review writing is disabled.
            containerView.findViewById<ConstraintLayout>(CuppingViewIds.clPurchaseHistoryTicketItemReviewContainer)?.visibility =
                    if (ticketItem.producingStatus == 30) View.GONE else View.VISIBLE
            containerView.findViewById<View>(CuppingViewIds.viewPurchaseHistoryTicketItemReviewDivider)?.visibility =
                    if (ticketItem.producingStatus == 30) View.GONE else View.VISIBLE
        }
    }
}
