/*
 * Template row that shows a fixed notification text view; tapping that text shows a short toast
 * from a string resource. It ignores the bound item, so all behavior comes from the init listener.
 */
package com.renrito.cupping.home.viewholder

import android.content.Context
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.renrito.cupping.CuppingViewIds
import com.renrito.cupping.R
import com.renrito.cupping.extension.onClick
import com.renrito.cupping.template.data.ListItem
import com.renrito.cupping.template.holder.BaseTemplateViewHolder

class NotificationViewHolder constructor(
    context: Context,
    containerView: View
) : BaseTemplateViewHolder(context, containerView) {

    init {
        // Only the notification text view takes the tap, not the whole row.
        containerView.findViewById<TextView>(CuppingViewIds.tvNotification).onClick {
            Toast.makeText(context, R.string.receiving_notification_complete, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Nothing depends on the item, so binding is a no-op.
     */
    override fun bindView(data: ListItem) {

    }
}
