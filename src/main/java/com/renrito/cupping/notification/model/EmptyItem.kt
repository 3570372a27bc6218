/*
 * A placeholder row; its EMPTY type makes the adapter show the empty layout.
 */
package com.renrito.cupping.notification.model

class EmptyItem: NotificationItem() {
    init {
        type = NotificationItem.EMPTY
    }
}
