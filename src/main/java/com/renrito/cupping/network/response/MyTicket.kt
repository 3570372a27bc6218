/*
 * Carries a ticket list response: the total count, the deals and the filters.
 */
package com.renrito.cupping.network.response

import com.google.gson.annotations.SerializedName

/**
 * All parameters have defaults, so a key missing from the JSON leaves totalTicketCount at 0.
 */
data class MyTicket(
    @SerializedName("totalTicketCount")
    var totalTicketCount: Int = 0,

    @SerializedName("deals")
    var deals: ArrayList<MyTicketDeal>? = null,

    @SerializedName("filters")
    var filters: ResMyTicketFilter? = null
) {
    override fun toString(): String {
        return "ResMyTicket(totalTicketCount=$totalTicketCount, deals=$deals, filters=$filters)"
    }
}
