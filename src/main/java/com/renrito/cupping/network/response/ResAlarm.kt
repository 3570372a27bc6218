/*
 * Gson maps a JSON object onto this model by the key in each annotation; type is a plain Int and
 * the text fields are nullable.
 */
package com.renrito.cupping.network.response

import com.google.gson.annotations.SerializedName

data class ResAlarm(
    @SerializedName("type") var type: Int = 0,
    @SerializedName("typeText") var typeText: String? = null,
    @SerializedName("statusText") var statusText: String? = null,
    @SerializedName("expireTime") var expireTime: String? = null,
    @SerializedName("url") var url: String? = null
)
