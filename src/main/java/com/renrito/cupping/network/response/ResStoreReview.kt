/*
 * Gson maps a store review summary: a float point and an integer count, both zero when absent.
 */
package com.renrito.cupping.network.response

import com.google.gson.annotations.SerializedName

data class ResStoreReview(@SerializedName("point") var point: Float = 0f,
                          @SerializedName("count") var count: Int = 0
)
