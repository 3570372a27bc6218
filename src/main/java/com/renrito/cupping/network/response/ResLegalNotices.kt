package com.renrito.cupping.network.response

import com.google.gson.annotations.SerializedName

/**
 * 법적 고지 응답
 */
data class ResLegalNotices (
        @SerializedName("title")
        var title:String? = null,
        @SerializedName("url")
        var url:String? = null
    )
