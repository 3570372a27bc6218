/*
 * Holds one franchise notice entry, which Gson fills from JSON keys that match each field name.
 */
package com.renrito.cupping.network.response

import com.google.gson.annotations.SerializedName

/**
 * Missing keys leave articleID and commentCount at 0 and the text fields null.
 */
data class ResFranchiseNoticeListItem(
    @SerializedName("articleID")
    var articleID: Int = 0,

    @SerializedName("subject")
    var subject: String? = null,

    @SerializedName("header")
    var header: String? = null,

    @SerializedName("created")
    var created: String? = null,

    @SerializedName("commentCount")
    var commentCount: Int = 0,

    @SerializedName("landingUrl")
    var landingUrl: String? = null
)
