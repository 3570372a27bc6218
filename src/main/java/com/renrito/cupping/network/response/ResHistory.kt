/*
 * Wraps the order history list that Gson reads from the JSON "orders" key.
 */
package com.renrito.cupping.network.response

import com.google.gson.annotations.SerializedName

data class ResHistory(
        @SerializedName("orders")
        val orders: ArrayList<ResHistoryOrders>? = null
)
