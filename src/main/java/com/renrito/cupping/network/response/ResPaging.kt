/*
 * Paging info with the current page, the total count and the page limit, each 0 if missing.
 */
package com.renrito.cupping.network.response

import com.google.gson.annotations.SerializedName

data class ResPaging(
        @SerializedName("page") var page: Int = 0,
        @SerializedName("totalCount") var totalCount: Int = 0,
        @SerializedName("limit") var limit: Int = 0
)
