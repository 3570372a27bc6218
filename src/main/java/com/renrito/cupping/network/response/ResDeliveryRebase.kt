/*
 * Gson fills this holder with a category list and a filter object from JSON.
 */
package com.renrito.cupping.network.response

import com.google.gson.annotations.SerializedName

/**
 * Either field stays null when its key is absent.
 */
data class ResDeliveryRebase(
        @SerializedName("categories")
        var categories: ArrayList<ResCategory>? = null,
        @SerializedName("filter")
        var filter: ResDeliveryFilter? = null
)
