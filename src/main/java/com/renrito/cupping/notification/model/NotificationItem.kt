/*
 * Base for the notification rows. Each subclass picks an integer type, which drives the adapter's
 * view type. The default is 0, which no constant uses.
 */
package com.renrito.cupping.notification.model

open class NotificationItem {

    var type: Int = 0

    companion object {
        const val ADVERTISING = 1
        const val RECEPTION = 2
        const val FRANCHISE = 3
        const val PARTNERS = 4
        const val FOOTER = 100
        const val EMPTY = 200// No Data

        /**
         * These are string labels named after the four content kinds. Nothing here maps them to
         * the integer codes.
         */
        const val TYPE_AD = "AD"
        const val TYPE_RECEPTION = "RECEPTION"
        const val TYPE_FRANCHISE = "FRANCHISE"
        const val TYPE_PARTNERS = "PARTNERS"
    }
}
