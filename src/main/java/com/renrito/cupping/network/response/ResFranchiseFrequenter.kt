/*
 * Wraps the JSON `brands` array as a nullable list of `ResFavoriteStore`.
 */
package com.renrito.cupping.network.response

import com.google.gson.annotations.SerializedName

data class ResFranchiseFrequenter(
    @SerializedName("brands") var brands: ArrayList<ResFavoriteStore>? = null
)
