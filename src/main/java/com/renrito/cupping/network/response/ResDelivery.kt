/*
 * Gson target holding the template list of a delivery reply, or null when the key is absent.
 */
package com.renrito.cupping.network.response

import com.google.gson.annotations.SerializedName

data class ResDelivery(
		@SerializedName("templates") var templates: ArrayList<ResTemplate>? = null
)
