/*
 * Gson fills this holder from a JSON object's banners, brand, notices and coupon keys. Any missing
 * key stays null.
 */
package com.renrito.cupping.network.response

import com.google.gson.annotations.SerializedName

/**
 * The JSON key "notices" fills homeNotices. Coupon is a val, so Kotlin code can only read it.
 */
data class ResFranchiseHome(
        @SerializedName("banners")var banners:ArrayList<ResFranchiseBanners>? = null,
        @SerializedName("brand")var brand:ResFranchiseBrand? = null,
        @SerializedName("notices")var homeNotices:ArrayList<ResFranchiseHomeNotice>? = null,
        @SerializedName("coupon")val coupon:ResFranchiseCoupon? = null
)
