/*
 * Gson target that wraps the categories list of a ticket reply.
 */
package com.renrito.cupping.network.response

import com.google.gson.annotations.SerializedName

data class ResTicketRebase(
        @SerializedName("categories") var categories: ArrayList<ResCategory>? = null
)
