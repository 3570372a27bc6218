/*
 * Maps one ticket deal from JSON through Gson, with its child tickets nested under "tickets"; any
 * key the JSON omits keeps its Kotlin default of 0, null or false.
 */
package com.renrito.cupping.network.response

import com.google.gson.annotations.SerializedName

data class MyTicketDeal(
    @SerializedName("ID")
    var ID: Int = 0,

    @SerializedName("storeID")
    var storeID: Int = 0,

    @SerializedName("image")
    var image: String? = null,

    @SerializedName("name")
    var name: String? = null,

    @SerializedName("validTimeText")
    var validTimeText: String? = null,

    @SerializedName("totalCount")
    var totalCount: Int = 0,

    @SerializedName("remainCount")
    var remainCount: Int = 0,

    @SerializedName("usable")
    var usable: Int = 0,

    @SerializedName("statusText")
    var statusText: String? = null,

    @SerializedName("bookingTypeText")
    var bookingTypeText: String? = null,

    @SerializedName("isLink")
    var isLink: Int = 0,

    @SerializedName("tickets")
    var tickets: ArrayList<ResChildTicket>? = null,

    var isExpand: Boolean = false
) {
    /**
     * Replaces the generated data-class toString with text labeled ResMyTicketDeal, not
     * MyTicketDeal, listing all thirteen constructor properties including isExpand.
     */
    override fun toString(): String {
        // Null strings print as "null", and tickets prints through ArrayList.toString, so each
        // child ticket's own toString shows inside brackets.
        return "ResMyTicketDeal(ID=" + ID + ", storeID=" + storeID + ", image=" + image + ", name=" + name +
                ", validTimeText=" + validTimeText + ", totalCount=" + totalCount +
                ", remainCount=" + remainCount + ", usable=" + usable + ", statusText=" + statusText +
                ", bookingTypeText=" + bookingTypeText + ", isLink=" + isLink + ", tickets=" + tickets +
                ", isExpand=" + isExpand + ")"
    }
}
