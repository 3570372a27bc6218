package com.renrito.cupping.network.response

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

/**
 * 음식배달 - 브랜드 내 매장 조회
 */
data class ResDeliveryBrandStoreList(
    @SerializedName("brand")
    var brand: ResDeliveryBrand? = null,
    @SerializedName("stores")
    var stores: ArrayList<ResDeliveryStore>? = null
)
