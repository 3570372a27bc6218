/*
 * Gson parses the points listed as expiring, plus a search description, into this class.
 */
package com.renrito.cupping.network.response

import com.google.gson.annotations.SerializedName

/**
 * Both fields stay null when their keys are absent.
 */
data class ResPointWillExpire(
        @SerializedName("point")
        var point : ArrayList<ResPointExpire>? = null,
        @SerializedName("search")
        var search:ResPointWillExpireDescription? = null
)
