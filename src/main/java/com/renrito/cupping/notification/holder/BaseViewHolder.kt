/*
 * Base for the notification list holders. It keeps the Context and the row's root view, exposes
 * that view as LayoutContainer, and makes each subclass fill its row from a NotificationItem in
 * bindView.
 */
package com.renrito.cupping.notification.holder

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.renrito.cupping.notification.adapter.NotificationAdapter
import com.renrito.cupping.notification.model.NotificationItem
import kotlinx.android.extensions.LayoutContainer

abstract class BaseViewHolder(
    var context: Context,
    override val containerView: View
) : LayoutContainer, RecyclerView.ViewHolder(containerView){

    abstract fun bindView(data: NotificationItem, adapter: NotificationAdapter)
}
