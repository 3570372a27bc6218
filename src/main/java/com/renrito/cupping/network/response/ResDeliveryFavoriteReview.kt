/*
 * Gson maps this review summary, a point value and a count, which both default to zero.
 */
package com.renrito.cupping.network.response

import com.google.gson.annotations.SerializedName

data class ResDeliveryFavoriteReview(
    @SerializedName("point")
    var point: Double = 0.0,
    @SerializedName("count")
    var count: Int = 0
)
