/*
 * Gson model that nests MemberInfo and ResPoint objects beside a nullable token, an integer ticket
 * count and a Boolean popup flag, all read by annotated key.
 */
package com.renrito.cupping.network.response

import com.google.gson.annotations.SerializedName

data class ResLogin (
    @JvmField @SerializedName("token") var token: String? = null,
    @JvmField @SerializedName("member") var member: MemberInfo? = null,
    @JvmField @SerializedName("point") var point: ResPoint? = null,
    @JvmField @SerializedName("usableTicketCount") var usableTicketCount: Int = 0,
    @JvmField @SerializedName("likePopup") var likePopup: Boolean = false
)
