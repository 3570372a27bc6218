/*
 * Binds one reception notification into a list row: an optional image loaded through Glide, HTML
 * content, a creation date, a header that opens the item's link, and an expandable list of history
 * lines. The init block wires the click handlers and the expansion listener once per holder, while
 * bindView refills every view each time the row is reused. The expanded state is kept in the
 * adapter's selectedReceptionMoreItems, keyed by adapter position, so a recycled row shows the
 * state of the item it now displays. The nested listener hides the image view when a load fails.
 */
package com.renrito.cupping.notification.holder

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat

import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.renrito.cupping.CuppingViewIds
import com.renrito.cupping.R
import com.renrito.cupping.extension.onClick
import com.renrito.cupping.notification.adapter.NotificationAdapter
import com.renrito.cupping.notification.model.NotificationItem
import com.renrito.cupping.notification.model.ReceptionItem
import com.renrito.cupping.notice.presenter2.NoticePresenter
import com.renrito.cupping.util.CenterBulletTextView
import com.renrito.cupping.util.DeepLinks

import net.cachapa.expandablelayout.ExpandableLayout

class NotificationCenterReceptionViewHolder(context: Context, containerView: View, var requestManager: RequestManager, var presenter: NoticePresenter) : BaseViewHolder(context, containerView) {

    /**
     * Set by bindView and read only when the header is clicked, so a click always uses the most
     * recently bound item; null before the first bind or when the item has no link.
     */
    private var link: String? = null
    /**
     * Assigned on every bindView; the expansion listener checks isInitialized so it does not throw
     * if expansion changes before the first bind.
     */
    private lateinit var mAdapter: NotificationAdapter

    init {
        containerView.findViewById<ConstraintLayout?>(CuppingViewIds.clNotificationCenterReceptionHeader)?.onClick {
            DeepLinks.setDeepLink(context, link)
        }
        // A missing ExpandableLayout counts as collapsed, so the toggle asks it to expand.
        containerView.findViewById<ConstraintLayout?>(CuppingViewIds.clNotificationCenterReceptionMore)?.onClick {
            containerView.findViewById<ExpandableLayout?>(CuppingViewIds.elNotificationCenterReceptionMore)?.setExpanded(
                    !(containerView.findViewById<ExpandableLayout?>(CuppingViewIds.elNotificationCenterReceptionMore)?.isExpanded ?: false))
        }
        // Remembers the expanded state per adapter position and updates the toggle title and icon
        containerView.findViewById<ExpandableLayout?>(CuppingViewIds.elNotificationCenterReceptionMore)?.setOnExpansionUpdateListener { _, state ->
            if (state == ExpandableLayout.State.EXPANDING || state == ExpandableLayout.State.EXPANDED) {
                // Expanding stores true under the current position, and collapsing deletes the
                // entry rather than storing false, so the later get(position, false) in bindView
                // falls back to collapsed.
                if (::mAdapter.isInitialized) mAdapter.selectedReceptionMoreItems?.put(adapterPosition, true)
                containerView.findViewById<TextView?>(CuppingViewIds.tvNotificationCenterReceptionMoreTitle)?.text = context.getString(R.string.notification_center_item_reception_more_close)
                containerView.findViewById<TextView?>(CuppingViewIds.tvNotificationCenterReceptionMoreTitle)?.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.svg_ic_btn_alret_close, 0)
            } else {
                if (::mAdapter.isInitialized) mAdapter.selectedReceptionMoreItems?.delete(adapterPosition)
                containerView.findViewById<TextView?>(CuppingViewIds.tvNotificationCenterReceptionMoreTitle)?.text = context.getString(R.string.notification_center_item_reception_more_open)
                containerView.findViewById<TextView?>(CuppingViewIds.tvNotificationCenterReceptionMoreTitle)?.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.svg_ic_btn_alret_more, 0)
            }
        }
    }

    /**
     * data must be a ReceptionItem; the cast throws ClassCastException for any other
     * NotificationItem subtype.
     */
    override fun bindView(data: NotificationItem, adapter: NotificationAdapter) {
        mAdapter = adapter
        (data as ReceptionItem).let {
            it.images?.let { images ->
                containerView?.findViewById<ImageView?>(CuppingViewIds.ivNotificationCenterReception)?.run {
                    // The listener can later set the view to GONE, which overrides the VISIBLE set
                    // right after the load starts.
                    requestManager.load(images.url).listener(ReceptionImageLoadListener(this)).centerCrop().into(this)
                    visibility = View.VISIBLE
                }
            } ?: containerView?.findViewById<ImageView?>(CuppingViewIds.ivNotificationCenterReception)?.run {
                requestManager.clear(this)
                visibility = View.GONE
            }
            if (it.content.isNullOrEmpty()) containerView?.findViewById<TextView?>(CuppingViewIds.tvNotificationCenterReceptionContent)?.visibility = View.GONE
            else {
                // COMPACT mode separates block-level HTML elements with single newlines.
                containerView?.findViewById<TextView?>(CuppingViewIds.tvNotificationCenterReceptionContent)?.text = HtmlCompat.fromHtml(it.content.toString(), HtmlCompat.FROM_HTML_MODE_COMPACT)
                containerView?.findViewById<TextView?>(CuppingViewIds.tvNotificationCenterReceptionContent)?.visibility = View.VISIBLE
            }
            link = it.link
            containerView?.findViewById<TextView?>(CuppingViewIds.tvNotificationCenterReceptionCreated)?.text = it.created
            containerView?.findViewById<TextView?>(CuppingViewIds.tvNotificationCenterReceptionCreated)?.visibility = if (it.created.isNullOrEmpty()) View.GONE else View.VISIBLE
            // The history container is emptied first because rows are reused. For example, a row
            // first bound with three histories and then rebound with one shows only the one.
            containerView?.findViewById<LinearLayout?>(CuppingViewIds.llNotificationCenterReceptionMoreInfo)?.removeAllViews()
            it.histories?.let { histories ->
                histories.forEach { history ->
                    if (!history.isNullOrEmpty()) {
                        View.inflate(context, R.layout.item_notification_center_reception_more_info, null).apply {
                            findViewById<CenterBulletTextView>(CuppingViewIds.tvNotificationCenterReceptionMoreInfo).text = history
                            containerView?.findViewById<LinearLayout?>(CuppingViewIds.llNotificationCenterReceptionMoreInfo)?.addView(this)
                        }
                    }
                }
            }
            if (::mAdapter.isInitialized) {
                // Restoring the state may also fire the expansion listener, which writes the same
                // value back into the adapter's map for this position.
                containerView?.findViewById<ExpandableLayout?>(CuppingViewIds.elNotificationCenterReceptionMore)?.setExpanded(mAdapter.selectedReceptionMoreItems?.get(adapterPosition, false) ?: false)
                // The title and icon are set here directly from the stored state rather than left
                // to the listener.
                containerView?.findViewById<TextView?>(CuppingViewIds.tvNotificationCenterReceptionMoreTitle)?.text = context.getString(when (mAdapter.selectedReceptionMoreItems?.get(adapterPosition, false)!!) {
                    true -> R.string.notification_center_item_reception_more_close
                    false -> R.string.notification_center_item_reception_more_open
                })
                containerView?.findViewById<TextView?>(CuppingViewIds.tvNotificationCenterReceptionMoreTitle)?.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, when (mAdapter.selectedReceptionMoreItems?.get(adapterPosition, false)!!) {
                    true -> R.drawable.svg_ic_btn_alret_close
                    false -> R.drawable.svg_ic_btn_alret_more
                }, 0)
            }
            // The expandable area and its toggle are hidden together when there are no histories,
            // even if a stored state says the row was expanded.
            containerView?.findViewById<ExpandableLayout?>(CuppingViewIds.elNotificationCenterReceptionMore)?.visibility = if (it.histories.isNullOrEmpty()) View.GONE else View.VISIBLE
            containerView?.findViewById<ConstraintLayout?>(CuppingViewIds.clNotificationCenterReceptionMore)?.visibility = if (it.histories.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    }

    // Hides the image view when the image fails to load
    class ReceptionImageLoadListener(private val view: ImageView) : RequestListener<Drawable> {

        /**
         * Returning false leaves the failure to Glide's normal handling on the target after the
         * view is hidden.
         */
        override fun onLoadFailed(e: GlideException?, model: Any, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
            view.visibility = View.GONE
            return false
        }

        /**
         * Returning false lets Glide put the drawable into the target itself.
         */
        override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
            return false
        }

    }

}
