package com.renrito.cupping.network.response

import com.google.gson.annotations.SerializedName

/**
 * Model class mapping "API Response" of Point history API.
 */
data class ResPointHistory(
    @SerializedName(value = "point") var point: ArrayList<ResPointHistoryPoint>? = null,
    @SerializedName(value = "search") var search: ResPointHistorySearch? = null
)
