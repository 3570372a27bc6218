/*
 * Gson target for a deal-detail reply that groups one deal with its products, pay tools and
 * categories.
 */
package com.renrito.cupping.network.response

import com.google.gson.annotations.SerializedName

/**
 * Every parameter defaults to null, so any key missing from the JSON leaves that field null.
 */
data class ResDealDetail (

        @JvmField
        @SerializedName("deal")
        var deal: ResDeal? = null,

        @JvmField
        @SerializedName("products")
        var products: ArrayList<ResProduct>? = null,

        @JvmField
        @SerializedName("payTools")
        var payTools: ArrayList<ResPayTools>? = null,

        @JvmField
        @SerializedName("categories")
        var categories: ArrayList<ResDetailedCategories>? = null
)
