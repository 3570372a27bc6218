/*
 * Holds one point history row: display texts, the amount and its unit, dates and a detail link.
 */
package com.renrito.cupping.network.response

import com.google.gson.annotations.SerializedName

/**
 * Dates stay as unparsed strings. When the JSON omits them, status defaults to 1 and amount to 0,
 * and every other field stays null.
 */
data class ResPointHistoryPoint(
    @SerializedName(value = "title") var title: String? = null,
    @SerializedName(value = "orderNo") var orderNo: String? = null,
    @SerializedName(value = "pointTitleText") var pointTitleText: String? = null,
    @SerializedName(value = "amount") var amount: Int = 0,
    @SerializedName(value = "amountUnit") var amountUnit: String? = null,
    @SerializedName(value = "executeDate") var executeDate: String? = null,
    @SerializedName(value = "expireDate") var expireDate: String? = null,
    @SerializedName(value = "statusText") var statusText: String? = null,
    @SerializedName(value = "status") var status: Int = 1,
    @SerializedName(value = "detailUrl") var detailUrl: String? = null
)
