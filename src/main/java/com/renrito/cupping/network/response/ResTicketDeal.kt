/*
 * Gson maps one deal's JSON object onto these properties, each bound to the key named in its
 * SerializedName. The price, discount, location, distance and purchase texts are plain strings
 * used as received. Coordinates, review figures and the point reward ratio come as numbers. Any
 * key the JSON omits keeps its constructor default.
 */
package com.renrito.cupping.network.response

import com.google.gson.annotations.SerializedName

/**
 * isActive and isPurchase are Int rather than Boolean, so the JSON must send numbers for them.
 * Either one is 0 when absent. Time is a Long with a default of 0, and limitType is a nullable
 * list of ResLimitType entries.
 */
data class ResTicketDeal(@SerializedName("ID")var ID:Int = 0,
                   @SerializedName("storeID") var storeID:Int = 0,
                   @SerializedName("name") var name:String? = null,
                   @SerializedName("image") var image:String? = null,
                   @SerializedName("link") var link:String? = null,
                   @SerializedName("url") var url:String? = null,
                   @SerializedName("tag") var tag:String? = null,
                   @SerializedName("useType") var useType:String? = null,
                   @SerializedName("conditionText") var conditionText:String? = null,
                   @SerializedName("discountText") var discountText:String? = null,
                   @SerializedName("pointRewardRatio") var pointRewardRatio:Double = 0.0,
                   @SerializedName("priceText") var priceText:String? = null,
                   @SerializedName("originPriceText") var originPriceText:String? = null,
                   @SerializedName("locationText") var locationText:String? = null,
                   @SerializedName("regionText") var regionText:String? = null,
                   @SerializedName("reviewPoint") var reviewPoint:Double = 0.0,
                   @SerializedName("reviewCount") var reviewCount:Int = 0,
                   @SerializedName("lat") var lat: Double = 0.0 ,
                   @SerializedName("lon") var lon:Double = 0.0,
                   @SerializedName("distanceText") var distanceText:String? = null,
                   @SerializedName("isActive") var isActive:Int = 0,
                   @SerializedName("isPurchase") var isPurchase:Int = 0,
                   @SerializedName("purchaseText") var purchaseText:String? = null,
                   @SerializedName("time") var time:Long = 0L,
                   @SerializedName("limitType") var limitType:ArrayList<ResLimitType>? = null)
