/*
 * Pairs a ticket object and a delivery object read by Gson from one response; either stays null
 * when its key is absent, and toString prints both.
 */
package com.renrito.cupping.network.response

import com.google.gson.annotations.SerializedName

data class TicketDeliveryInfo(
    @SerializedName("ticket")
    var ticket: ResTicketRebase? = null,

    @SerializedName("delivery")
    var delivery: ResDeliveryRebase? = null
) {
    override fun toString(): String {
        return "ResAppRebase(" +
                "ticket=$ticket, " +
                "delivery=$delivery" +
                ")"
    }
}
