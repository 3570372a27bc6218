/*
 * Gson fills these fields from the matching keys, and any absent key keeps its null or zero
 * default.
 */
package com.renrito.cupping.network.response

import com.google.gson.annotations.SerializedName

data class ResNotificationCenterItemCoupon(
    @SerializedName("key") var key: String? = null,
    @SerializedName("discountText") var discountText: String? = null,
    @SerializedName("issue") var issue: Int = 0
)
