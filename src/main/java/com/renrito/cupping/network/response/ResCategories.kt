/*
 * Holds two Gson-parsed category lists under the "ticket" and "delivery" keys; either one is null
 * when the JSON omits it.
 */
package com.renrito.cupping.network.response

import com.google.gson.annotations.SerializedName

data class ResCategories(@SerializedName("ticket") var ticket: ArrayList<ResCategory>? = null,
                         @SerializedName("delivery") var delivery: ArrayList<ResCategory>? = null
)
