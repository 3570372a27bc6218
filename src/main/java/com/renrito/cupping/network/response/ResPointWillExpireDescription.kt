/*
 * Carries one description string read by Gson, which is null if the key is absent.
 */
package com.renrito.cupping.network.response

import com.google.gson.annotations.SerializedName

data class ResPointWillExpireDescription(
        @SerializedName("description")
        var description: String? = null
)
