package com.renrito.cupping.network.response

import com.google.gson.annotations.SerializedName

/**
 * Model class mapping all events.
 */
data class ResFullEvents (
    @SerializedName(value = "banners") var banners : ArrayList<Banner>? = null
)
