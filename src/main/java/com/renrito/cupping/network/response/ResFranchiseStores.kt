/*
 * Carries a franchise's brand, its notice and a list of its delivery stores, all mapped by Gson
 * from one response.
 */
package com.renrito.cupping.network.response

import com.google.gson.annotations.SerializedName

/**
 * stores defaults to an empty list rather than null, and both counts default to 0.
 */
data class ResFranchiseStores(
    @SerializedName(value = "brand")
    var brand: ResFranchiseBrand? = null,

    @SerializedName(value = "notice")
    var notice: ResFranchiseHomeNotice? = null,

    @SerializedName(value = "stores")
    var stores: ArrayList<ResDeliveryStore> = ArrayList(),

    @SerializedName(value = "count")
    var count: Int = 0,

    @SerializedName(value = "totalCount")
    var totalCount: Int = 0
)
