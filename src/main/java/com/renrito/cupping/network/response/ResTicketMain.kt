/*
 * Ticket main-screen reply carrying its templates and search keyword strings, both null when
 * absent.
 */
package com.renrito.cupping.network.response

import com.google.gson.annotations.SerializedName

data class ResTicketMain(
        @SerializedName("templates") var templates: ArrayList<ResTemplate>? = null,
        @SerializedName("searchKeywords") var searchKeywords: ArrayList<String>? = null
)
