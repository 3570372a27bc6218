package com.renrito.cupping.network.response

import com.google.gson.annotations.SerializedName

/**
 * 홈, 티켓, 딜리버리 탭의 템플릿 한 개
 */
data class ResTemplate(
    @SerializedName("template") var template: Int = 0,
    @SerializedName("title") var title: String? = null,
    @SerializedName("link") var link: String? = null,
    @SerializedName("items") var items: ArrayList<ResTemplateItem>? = null
)
