/*
 * Profile part of a notification-center item, wrapping its images object, or null.
 */
package com.renrito.cupping.network.response

import com.google.gson.annotations.SerializedName

data class ResNotificationCenterItemProfile(
    @SerializedName("images")
    var images : ResNotificationCenterItemImages? = null
)
