package com.renrito.cupping.network.response

import com.google.gson.annotations.SerializedName

/**
 * 딜리버리 > 즐겨찾기 목록 API Response.
 */
data class ResDeliveryFavorite (
    @SerializedName(value = "stores") var stores: ArrayList<ResFavoriteStore>? = null
)
