/*
 * Describes the search options that come with a point history response: a description, a
 * condition, execute types and terms.
 */
package com.renrito.cupping.network.response

import com.google.gson.annotations.SerializedName

/**
 * term is typed as a list of Any, so Gson builds each element from the raw JSON shape.
 */
data class ResPointHistorySearch(
    @SerializedName(value = "description") var description: String? = null,
    @SerializedName(value = "condition") var condition: ResPointHistorySearchCondition? = null,
    @SerializedName(value = "executeType") var executeType: ArrayList<ResPointHistorySearchExecuteType>? = null,
    @SerializedName(value = "term") var term: ArrayList<Any>? = null
)
