/*
 * Wraps the JSON "deals" array as ResTicketDeal entries; deals stays null when the key is absent.
 */
package com.renrito.cupping.network.response

import com.google.gson.annotations.SerializedName

// 즐겨찾기한 딜 목록
data class FavoriteDeals(
    @SerializedName("deals")
    var deals: ArrayList<ResTicketDeal>? = null
) {
    override fun toString(): String {
        return "ResFavorite(deals=" + deals + ")"
    }
}
