/*
 * Holds one partner notification with the same nullable fields and UI flags as the advertising
 * row. Its init sets type to PARTNERS, so NotificationAdapter uses the advertise layout with a
 * PartnersAdvViewHolder.
 */
package com.renrito.cupping.notification.model

import com.renrito.cupping.network.response.ResNotificationCenterItemCoupon
import com.renrito.cupping.network.response.ResNotificationCenterItemImages
import com.renrito.cupping.network.response.ResNotificationCenterItemProfile

class PartnersItem : NotificationItem() {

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
     * This replaces the base default of 0, because the base initializer runs before this block.
     */
    init {
        type = NotificationItem.PARTNERS
    }

}
