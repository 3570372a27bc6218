/*
 * Gson maps this title-and-value pair for a point-history execute type; both strings default to
 * null.
 */
package com.renrito.cupping.network.response

import com.google.gson.annotations.SerializedName

data class ResPointHistorySearchExecuteType(
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("value")
    var value: String? = null
)
