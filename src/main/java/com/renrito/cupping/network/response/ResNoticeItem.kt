/*
 * One row of ResNotice.items; each field stays null when the JSON lacks it.
 */
package com.renrito.cupping.network.response

import com.google.gson.annotations.SerializedName

data class ResNoticeItem(
    @SerializedName("header") var header: String? = null,
    @SerializedName("title") var title: String? = null,
    @SerializedName("link") var link: String? = null
)
