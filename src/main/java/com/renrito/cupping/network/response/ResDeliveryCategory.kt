package com.renrito.cupping.network.response

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

/**
 * 음식배달 - 카테고리
 */
data class ResDeliveryCategory(
    @SerializedName("templates")
    var templates: ArrayList<ResTemplate>? = null,
    @SerializedName("stores")
    var stores: ArrayList<ResDeliveryStore>? = null
)
