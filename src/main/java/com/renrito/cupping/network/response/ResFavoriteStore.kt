package com.renrito.cupping.network.response

import com.google.gson.annotations.SerializedName

/**
 * 단골 매장
 */
data class ResFavoriteStore(
    @SerializedName("ID") var id: Int = 0,
    @SerializedName("name") var name: String? = null,
    @SerializedName("imageUrl") var imageUrl: String? = null,
    @SerializedName("url") var url: String? = null,
    @SerializedName("recommendMenuText") var recommendMenuText: String? = null,
    @SerializedName("isDelivery") var isDelivery: Int = 0,
    @SerializedName("isPickup") var isPickup: Int = 0,
    @SerializedName("likeCount") var likeCount: Int = 0,
    @SerializedName("review") var review: ResDeliveryFavoriteReview? = null
)
