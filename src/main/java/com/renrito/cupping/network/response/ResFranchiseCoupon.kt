package com.renrito.cupping.network.response

import com.google.gson.annotations.SerializedName

/**
 * 브랜드 홈 쿠폰 영역
 */
data class ResFranchiseCoupon(
    @SerializedName("isDisplay") var isDisplay: Int = 0,
    @SerializedName("displayText") var displayText: String? = null
)
