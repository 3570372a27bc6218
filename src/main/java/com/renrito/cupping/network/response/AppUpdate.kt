/*
 * Holds the title and message of an app update notice, read from JSON by Gson under the serialized
 * names.
 */
package com.renrito.cupping.network.response

import com.google.gson.annotations.SerializedName

data class AppUpdate(
    @SerializedName("title")
    var title: String? = null,

    @SerializedName("message")
    var message: String? = null
) {
    override fun toString(): String {
        return "ResAppUpdate(title=$title, message=$message)"
    }
}
