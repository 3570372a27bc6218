/*
 * Wraps the list of releasable coupons with an isAllDown value and tooltip text, all parsed by
 * Gson.
 */
package com.renrito.cupping.network.response

import com.google.gson.annotations.SerializedName

/**
 * When their keys are missing, isAllDown stays 0 and the other fields stay null.
 */
data class ReleasableCoupons(
    @SerializedName("coupons")
    var coupons: ArrayList<ReleasableCoupon>? = null,

    @SerializedName("isAllDown")
    var isAllDown: Int = 0,

    @SerializedName("toolTipText")
    var toolTipText: String? = null,
) {
    override fun toString(): String {
        return "ResDeliveryStoreReleasableCoupons(coupons=$coupons, isAllDown=$isAllDown, toolTipText=$toolTipText)"
    }
}
