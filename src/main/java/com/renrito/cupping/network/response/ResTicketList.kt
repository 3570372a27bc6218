/*
 * Gson reads the "deals" array and the "filters" object. @JvmField exposes both as public Java
 * fields.
 */
package com.renrito.cupping.network.response

import com.google.gson.annotations.SerializedName

data class ResTicketList(@SerializedName("deals")@JvmField var deals:ArrayList<ResDeal>? = null,
                         @SerializedName("filters")@JvmField var filters:ResTicketFilter? = null )
