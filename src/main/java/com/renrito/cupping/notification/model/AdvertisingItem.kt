/*
 * Holds one advertising notification: nullable fields for the text, link, coupon, images, creation
 * text and profile, plus two UI flags. Its init sets type to ADVERTISING, so NotificationAdapter
 * inflates the shared advertise layout with an AdvViewHolder.
 */
package com.renrito.cupping.notification.model

import com.renrito.cupping.network.response.ResNotificationCenterItemCoupon
import com.renrito.cupping.network.response.ResNotificationCenterItemImages
import com.renrito.cupping.network.response.ResNotificationCenterItemProfile

class AdvertisingItem : NotificationItem() {

    var notificationID: String? = null
    var title: String? = null
    var content: String? = null
    var link: String? = null
    var coupon: ResNotificationCenterItemCoupon? = null
    var images: ResNotificationCenterItemImages? = null
    var created: String? = null
    var profile: ResNotificationCenterItemProfile? = null

    var isCouponDownloaded: Boolean = false

    // UI Item Enabled
    var isEnabled: Boolean = true

    /**
     * This runs after the base class initializer has set type to 0, so the subclass value is the
     * one that stays.
     */
    init {
        type = NotificationItem.ADVERTISING
    }

}
