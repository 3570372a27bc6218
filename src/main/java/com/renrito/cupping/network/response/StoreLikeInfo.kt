/*
 * Holds a store's like title and content as nullable strings read by Gson; without @JvmField, Java
 * callers reach them through getters and setters.
 */
package com.renrito.cupping.network.response

import com.google.gson.annotations.SerializedName

/**
 * 가게 좋아요 정보
 */
data class StoreLikeInfo(
    @SerializedName("likeTitle")
    var likeTitle: String? = null,

    @SerializedName("likeContent")
    var likeContent: String? = null
) {
    override fun toString(): String {
        return "ResDeliveryStoreFrequenter(" +
                "likeTitle=$likeTitle, " +
                "likeContent=$likeContent" +
                ")"
    }
}
