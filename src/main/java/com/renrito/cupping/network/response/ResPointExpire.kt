package com.renrito.cupping.network.response

import com.google.gson.annotations.SerializedName

/**
 * 현재 만료 된 포인트 정보
 */
data class ResPointExpire(
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("amount")
    var amount: Int = 0,
    @SerializedName("amountUnit")
    var amountUnit: String? = null,
    @SerializedName("executeDate")
    var executeDate: String? = null,
    @SerializedName("expireDate")
    var expireDate: String? = null
)
