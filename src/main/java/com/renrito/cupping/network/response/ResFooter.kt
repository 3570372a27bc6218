package com.renrito.cupping.network.response

import com.google.gson.annotations.SerializedName

/**
 * 하단 사업자 정보
 */
data class ResFooter(
    @SerializedName("companyName") var companyName: String? = null,
    @SerializedName("companyInfo") var companyInfo: String? = null,
    @SerializedName("description") var description: String? = null
)
