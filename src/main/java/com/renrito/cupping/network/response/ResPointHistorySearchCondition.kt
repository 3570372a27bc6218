/*
 * Gson maps this point-history search condition, with integer executeType and term that stay zero
 * when absent.
 */
package com.renrito.cupping.network.response

import com.google.gson.annotations.SerializedName

data class ResPointHistorySearchCondition(
    @SerializedName("executeType")
    var executeType: Int = 0,
    @SerializedName("term")
    var term: Int = 0
)
