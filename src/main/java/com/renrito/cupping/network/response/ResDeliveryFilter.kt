/*
 * Gson maps this delivery filter: a title, a description, nested conditions and values, and a list
 * of single filter values.
 */
package com.renrito.cupping.network.response

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable and defaults to null, so callers must null-check each one before use.
 */
data class ResDeliveryFilter(
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("description")
    var description: String? = null,
    @SerializedName("conditions")
    var conditions: ResDeliveryFilterConditions? = null,
    @SerializedName("values")
    var values: ResDeliveryFilterValues? = null,
    @SerializedName("arrayValues")
    var arrayValues: ArrayList<ResDeliveryFilterValue>? = null
)
