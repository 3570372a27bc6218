/*
 * Feeds a RecyclerView from a list of NotificationItem rows. Each row's own type number picks both
 * the layout and the holder class. Holders then bind the row and receive the adapter itself.
 * Context, the Glide RequestManager and the NoticePresenter are passed on to the content holders.
 * The footer and empty holders get only the context and the view.
 */
package com.renrito.cupping.notification.adapter

import android.content.Context
import android.util.SparseBooleanArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.renrito.cupping.R
import com.renrito.cupping.notice.presenter2.NoticePresenter
import com.renrito.cupping.notification.holder.AdvViewHolder
import com.renrito.cupping.notification.holder.BaseViewHolder
import com.renrito.cupping.notification.holder.EmptyViewHolder
import com.renrito.cupping.notification.holder.FooterViewHolder
import com.renrito.cupping.notification.holder.FranchiseAdvViewHolder
import com.renrito.cupping.notification.holder.NotificationCenterReceptionViewHolder
import com.renrito.cupping.notification.holder.PartnersAdvViewHolder
import com.renrito.cupping.notification.model.NotificationItem

class NotificationAdapter(
    var context: Context,
    var list: ArrayList<NotificationItem>,
    var requestManager: RequestManager,
    var presenter: NoticePresenter
) : RecyclerView.Adapter<BaseViewHolder>() {

    /**
     * A sparse map from integer keys to flags, starting with capacity 0. Holders can reach it
     * through the adapter passed to bindView.
     */
    var selectedReceptionMoreItems: SparseBooleanArray = SparseBooleanArray(0)

    fun addItems(items : ArrayList<NotificationItem>) {
        if ( list.isNotEmpty() ) {
            list.addAll(items)
        }
    }

    /**
     * The view type is the item's type field, which each subclass sets in its init. For example,
     * an AdvertisingItem reports 1, and onCreateViewHolder then builds an AdvViewHolder for it.
     */
    override fun getItemViewType(position: Int): Int {
        return list[position].type
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // The adapter passes itself so the holder can reach shared state such as
        // selectedReceptionMoreItems.
        holder.bindView(list[position], this)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val view: View
        val viewHolder: BaseViewHolder
        when (viewType) {
            NotificationItem.ADVERTISING -> {
                // The inflate call uses attachToRoot false because RecyclerView attaches the view
                // itself. The parent is still given so the view gets the parent's layout params.
                view = LayoutInflater.from(context).inflate(R.layout.layout_notification_center_advertise, parent, false)
                viewHolder = AdvViewHolder(context, view, requestManager, presenter)
            }
            NotificationItem.FRANCHISE -> {
                // Franchise and partner rows reuse the advertising layout and differ only in their
                // holder class.
                view = LayoutInflater.from(context).inflate(R.layout.layout_notification_center_advertise, parent, false)
                viewHolder = FranchiseAdvViewHolder(context, view, requestManager, presenter)
            }
            NotificationItem.PARTNERS -> {
                view = LayoutInflater.from(context).inflate(R.layout.layout_notification_center_advertise, parent, false)
                viewHolder = PartnersAdvViewHolder(context, view, requestManager, presenter)
            }
            NotificationItem.RECEPTION -> {
                view = LayoutInflater.from(context).inflate(R.layout.layout_notification_center_reception, parent, false)
                viewHolder = NotificationCenterReceptionViewHolder(context, view, requestManager, presenter)
            }
            NotificationItem.FOOTER -> {
                view = LayoutInflater.from(context).inflate(R.layout.layout_notification_center_footer, parent, false)
                // The footer holder needs no image loader or presenter.
                viewHolder = FooterViewHolder(context, view)
            }
            else -> {
                // Any unmatched type falls through to here. This includes EMPTY (200) and the base
                // default of 0, so unexpected items still show the empty row.
                view = LayoutInflater.from(context).inflate(R.layout.layout_notification_center_empty, parent, false)
                viewHolder = EmptyViewHolder(context, view)
            }
        }
        return viewHolder
    }

}
