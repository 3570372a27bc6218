package com.renrito.cupping.network.response

import com.google.gson.annotations.SerializedName

/**
 * 내가 가진 유효 포인트, 내가 가진 유효 포인트를 포함한 포인트 정보
 */
data class ResPoint(
    @SerializedName("remainAmount")
    var remainAmount: String? = null,
    @SerializedName("freeAmount")
    var freeAmount: Int = 0,
    @SerializedName("paidAmount")
    var paidAmount: Int = 0,
    @SerializedName("expiringAmount")
    var expiringAmount: Int = 0,
    @SerializedName("expectationAmount")
    var expectationAmount: Int = 0,
    @SerializedName("accumulationAmount")
    var accumulationAmount: Int = 0,
    @SerializedName("expiringDescription")
    var expiringDescription: String? = null,
    @SerializedName("amountUnit")
    var amountUnit: String? = null
)
