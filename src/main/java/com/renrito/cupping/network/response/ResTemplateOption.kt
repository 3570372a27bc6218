/*
 * Gson builds this from a template option object, and the JSON key `ID` becomes `id`. Missing
 * numeric keys stay 0 or 0.0, and missing text stays null.
 */
package com.renrito.cupping.network.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Implementing `java.io.Serializable` lets instances go through Java serialization. Every property
 * type here, a String, Int or Double, is itself serializable.
 */
data class ResTemplateOption(
    @SerializedName("ID") var id: Int = 0
    ,@SerializedName("type") var type: String? = null
    ,@SerializedName("conditionText") var conditionText: String? = null
    ,@SerializedName("discountText") var discountText: String? = null
    ,@SerializedName("rewardText") var rewardText: String? = null
    ,@SerializedName("originPriceText") var originPriceText: String? = null
    ,@SerializedName("priceText") var priceText: String? = null
    ,@SerializedName("pointRewardRatio") var pointRewardRatio: Double = 0.0
    ,@SerializedName("url") var url: String? = null
    ,@SerializedName("tag") var tag: String? = null
    ,@SerializedName("created") var created: String? = null
    ,@SerializedName("reviewPoint") var reviewPoint: Double = 0.0
    ,@SerializedName("reviewCount") var reviewCount: Int = 0
): Serializable
