/*
 * A footer row with an optional title; its FOOTER type selects FooterViewHolder.
 */
package com.renrito.cupping.notification.model

class FooterItem: NotificationItem() {

    var title: String? = null

    init {
        type = NotificationItem.FOOTER
    }

}
