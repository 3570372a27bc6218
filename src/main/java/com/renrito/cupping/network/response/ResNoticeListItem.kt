/*
 * Gson maps one notice list entry with a numeric ID and string tag, subject, url and createdText.
 * createdText stays a raw string, and no date parsing happens here.
 */
package com.renrito.cupping.network.response

import com.google.gson.annotations.SerializedName

data class ResNoticeListItem(@SerializedName("ID") var ID: Int = 0,
                             @SerializedName("tag") var tag: String? = null,
                             @SerializedName("subject") var subject: String? = null,
                             @SerializedName("url") var url: String? = null,
                             @SerializedName("createdText") var createdText: String? = null
)
