package com.renrito.cupping.network.response

import com.google.gson.annotations.SerializedName

/**
 * Gson maps the notification center payload: a list of items and one footerText string, each null
 * when omitted.
 */
data class ResNotificationCenter(@SerializedName("items") var items: ArrayList<ResNotificationCenterItem>? = null,
                                 @SerializedName("footerText") var footerText: String? = null
)
