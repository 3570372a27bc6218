package com.renrito.cupping.network.response

import com.google.gson.annotations.SerializedName

/**
 * 등록한 결제 카드
 */
data class ResCard(
    @SerializedName("walletCardID") var walletCardID: String? = null,
    @SerializedName("cardName") var cardName: String? = null,
    @SerializedName("number") var number: String? = null,
    @SerializedName("companyCode") var companyCode: String? = null
)
