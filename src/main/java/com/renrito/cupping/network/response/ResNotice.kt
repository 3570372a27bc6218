package com.renrito.cupping.network.response

import com.google.gson.annotations.SerializedName

/**
 * 공지 목록과 전체 보기 링크
 */
data class ResNotice(
    @SerializedName("title") var title: String? = null,
    @SerializedName("items") var items: ArrayList<ResNoticeItem>? = null,
    @SerializedName("link") var link: String? = null
)
