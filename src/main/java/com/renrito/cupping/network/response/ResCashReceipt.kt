package com.renrito.cupping.network.response

import com.google.gson.annotations.SerializedName

/**
 * 현금영수증 발급 유형과 번호
 */
data class ResCashReceipt(
    @SerializedName("type") var type: Int = 0,
    @SerializedName("number") var number: String? = null
)
