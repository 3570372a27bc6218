package com.renrito.cupping.network.response

import com.google.gson.annotations.SerializedName

/**
 * 구매한 딜의 티켓 한 장
 */
data class ResChildTicket(
    @SerializedName("code") var code: String? = null,
    @SerializedName("productText") var productText: String? = null,
    @SerializedName("statusText") var statusText: String? = null,
    @SerializedName("usable") var usable: Int = 0,
    @SerializedName("url") var url: String? = null
)
