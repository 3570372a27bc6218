/*
 * Holds a tip's three text fields from JSON; each stays null when its key is missing.
 */
package com.renrito.cupping.network.response

import com.google.gson.annotations.SerializedName

data class Tip(
    @SerializedName("title")
    var title: String? = null,

    @SerializedName("text")
    var text: String? = null,

    @SerializedName("extraText")
    var extraText: String? = null
) {
    /**
     * Labels the text ResSearchTip rather than Tip.
     */
    override fun toString(): String {
        return "ResSearchTip(title=" + title + ", text=" + text + ", extraText=" + extraText + ")"
    }
}
