/*
 * Gson model whose two integer fields, popupType and isLike, are read from the matching JSON keys,
 * with 0 as their default.
 */
package com.renrito.cupping.network.response

import com.google.gson.annotations.SerializedName

data class ResDeliveryStoreCouponDownload(
    @JvmField @SerializedName("popupType") var popupType: Int = 0,
    @JvmField @SerializedName("isLike") var isLike: Int = 0
)
