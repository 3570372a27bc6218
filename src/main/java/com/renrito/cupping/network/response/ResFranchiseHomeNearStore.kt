/*
 * Nearby-store entry where distance is kept as text, while ID and enableOrder are integers
 * defaulting to 0.
 */
package com.renrito.cupping.network.response

import com.google.gson.annotations.SerializedName

data class ResFranchiseHomeNearStore (
        @SerializedName("distance") var distance: String? = null,
        @SerializedName("ID") var ID: Int = 0,
        @SerializedName("enableOrder") var enableOrder: Int = 0
)
