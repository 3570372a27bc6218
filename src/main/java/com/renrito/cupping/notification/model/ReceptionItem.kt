/*
 * A reception notification row with images, content, link, creation text and an optional list of
 * history strings. Its RECEPTION type selects the reception layout and holder.
 */
package com.renrito.cupping.notification.model

import com.renrito.cupping.network.response.ResNotificationCenterItemImages

class ReceptionItem : NotificationItem() {
    var notificationID: String? = null
    var images: ResNotificationCenterItemImages? = null
    var content: String? = null
    var link: String? = null
    var created: String? = null
    var histories: ArrayList<String>? = null

    init {
        type = NotificationItem.RECEPTION
    }

}
