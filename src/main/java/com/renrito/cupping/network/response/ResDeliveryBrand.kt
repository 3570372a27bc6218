/*
 * One delivery brand as Gson reads it; the upper-case JSON key ID fills id, which stays 0 when
 * absent.
 */
package com.renrito.cupping.network.response

import com.google.gson.annotations.SerializedName

data class ResDeliveryBrand(
        @SerializedName("ID") var id: Int = 0,
        @SerializedName("imageUrl") var imageUrl: String? = null,
        @SerializedName("link") var link: String? = null,
        @SerializedName("name") var name: String? = null
)
