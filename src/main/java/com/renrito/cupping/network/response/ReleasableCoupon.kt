/*
 * Describes one coupon a store can release, read from JSON by Gson under the serialized names.
 */
package com.renrito.cupping.network.response

import com.google.gson.annotations.SerializedName

data class ReleasableCoupon(
    @SerializedName("key")
    @JvmField
    var key: String? = null,

    @SerializedName("issueType")
    @JvmField
    var issueType: Int = 1,

    @SerializedName("name")
    @JvmField
    var name: String? = null,

    @SerializedName("discountText")
    @JvmField
    var discountText: String? = null,

    @SerializedName("useConditionText")
    @JvmField
    var useConditionText: String? = null,

    @SerializedName("expiredDateText")
    @JvmField
    var expiredDateText: String? = null,

    @SerializedName("issue")
    @JvmField
    var issue: Int = 0,

    @SerializedName("keywords")
    @JvmField
    var keywords: ArrayList<ResDeliveryFavoriteKeywords>? = null
) {
    override fun toString(): String {
        return "ResDeliveryStoreReleasableCoupon(key=$key, issueType=$issueType, name=$name, discountText=$discountText, useConditionText=$useConditionText, expiredDateText=$expiredDateText, issue=$issue, keywords=$keywords)"
    }
}
