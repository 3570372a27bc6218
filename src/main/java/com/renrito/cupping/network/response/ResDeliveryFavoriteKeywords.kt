package com.renrito.cupping.network.response

import com.google.gson.annotations.SerializedName

/**
 * 딜리버리 > 즐겨찾기 키워드 목록 API Response.
 */
data class ResDeliveryFavoriteKeywords (
    @SerializedName(value = "keyword") var keyword: String? = null,
    @SerializedName(value = "color") var color: String? = null,
    @SerializedName(value = "type") var type: Int = 1
)
