package com.renrito.cupping.network.response

import com.google.gson.annotations.SerializedName

/**
 * 배너 이미지와 랜딩 링크
 */
data class ResBannersImage(
    @SerializedName("url") var url: String? = null,
    @SerializedName("link") var link: String? = null,
    @SerializedName("title") var title: String? = null,
    @SerializedName("subTitle") var subTitle: String? = null
)
