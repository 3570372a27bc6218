/*
 * Holds one banner read by Gson from the JSON keys "title" and "image"; either stays null when its
 * key is missing.
 */
package com.renrito.cupping.network.response

import com.google.gson.annotations.SerializedName

// 배너 정보
data class Banner(
    @SerializedName("title")
    var title: String? = null,

    @SerializedName("image")
    var image: ResBannersImage? = null
) {
    override fun toString(): String {
        return "ResBanners(title=" + title + ", image=" + image + ")"
    }
}
