/*
 * Gson maps these five integer filter conditions, each read from the JSON key named in its
 * annotation.
 */
package com.renrito.cupping.network.response

import com.google.gson.annotations.SerializedName

/**
 * Because every parameter has a default, a key absent from the JSON leaves its field at zero.
 */
data class ResDeliveryFilterConditions(
    @SerializedName("sort")
    var sort: Int = 0,
    @SerializedName("type")
    var type: Int = 0,
    @SerializedName("minOrder")
    var minOrder: Int = 0,
    @SerializedName("fees")
    var fees: Int = 0,
    @SerializedName("discount")
    var discount: Int = 0
)
