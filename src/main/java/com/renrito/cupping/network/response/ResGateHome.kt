/*
 * Gson maps this home response, a nullable list of templates and a nullable footer.
 */
package com.renrito.cupping.network.response

import com.google.gson.annotations.SerializedName

data class ResGateHome(
    @SerializedName("templates")
    var templates: ArrayList<ResTemplate>? = null,
    @SerializedName("footer")
    var footer: ResFooter? = null
)
