/*
 * Shows a FooterItem's title in the footer text view and hides that view when the title is null or
 * empty, so an empty footer takes no space. bindView casts its item to FooterItem, so the adapter
 * must bind only footer items to this holder.
 */
package com.renrito.cupping.notification.holder

import android.content.Context
import android.view.View
import android.widget.TextView
import com.renrito.cupping.R
import com.renrito.cupping.notification.adapter.NotificationAdapter
import com.renrito.cupping.notification.model.FooterItem
import com.renrito.cupping.notification.model.NotificationItem

class FooterViewHolder(
    context: Context,
    containerView: View
) : BaseViewHolder(context, containerView) {

    override fun bindView(data: NotificationItem, adapter: NotificationAdapter) {
        (data as FooterItem).run {
            containerView.findViewById<TextView>(R.id.tvNotificationCenterFooter)?.text = title
            containerView.findViewById<TextView>(R.id.tvNotificationCenterFooter)?.visibility =
                if (title.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    }

}
