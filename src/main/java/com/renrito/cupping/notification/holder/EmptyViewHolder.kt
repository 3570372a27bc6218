/*
 * Holder for rows that need no data. bindView ignores both the item and the adapter, so the row
 * shows its layout unchanged.
 */
package com.renrito.cupping.notification.holder

import android.content.Context
import android.view.View
import com.renrito.cupping.notification.adapter.NotificationAdapter
import com.renrito.cupping.notification.model.NotificationItem

class EmptyViewHolder(context: Context, containerView: View) : BaseViewHolder(context, containerView) {

    override fun bindView(data: NotificationItem, adapter: NotificationAdapter) {
    }
}
