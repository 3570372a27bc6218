package com.renrito.cupping.network.response

import com.google.gson.annotations.SerializedName

/**
 * 프랜차이즈 업종 랭킹
 */
data class ResFranchiseHomeRankings(
    @SerializedName("ranking")
    var ranking: String? = null,
    @SerializedName("categoryID")
    var categoryID: Int = 0,
    @SerializedName("categoryName")
    var categoryName: String? = null
)
