/*
 * Gson maps a JSON order number and store ID into this class.
 */
package com.renrito.cupping.network.response

import com.google.gson.annotations.SerializedName

/**
 * When a key is absent, the defaults stay: orderNo is null and storeID is zero.
 */
data class ResDeliveryOrder(
        @SerializedName("orderNo")
        var orderNo : String? = null,
        @SerializedName("storeID")
        var storeID : Int = 0
)
