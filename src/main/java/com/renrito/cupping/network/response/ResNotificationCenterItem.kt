package com.renrito.cupping.network.response

import com.google.gson.annotations.SerializedName

/**
 * 알림센터 알림 한 건
 */
data class ResNotificationCenterItem(
    @SerializedName("notificationID") var notificationID: String? = null,
    @SerializedName("type") var type: String? = null,
    @SerializedName("title") var title: String? = null,
    @SerializedName("content") var content: String? = null,
    @SerializedName("link") var link: String? = null,
    @SerializedName("images") var images: ResNotificationCenterItemImages? = null,
    @SerializedName("created") var created: String? = null,
    @SerializedName("coupon") var coupon: ResNotificationCenterItemCoupon? = null,
    @SerializedName("profile") var profile: ResNotificationCenterItemProfile? = null,
    @SerializedName("histories") var histories: ArrayList<String>? = null
)
