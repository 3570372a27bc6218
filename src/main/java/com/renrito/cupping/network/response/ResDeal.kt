/*
 * Holds one deal as the server sends it. Gson fills each field from the JSON key named in its
 * @SerializedName, and @Parcelize generates the Parcelable code so the object can travel in an
 * Intent or Bundle between Android components.
 */
package com.renrito.cupping.network.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ResDeal (
        @SerializedName("ID")
        @JvmField
        var ID: Int = 0,

        @SerializedName("storeID")
        @JvmField
        var storeID: Int = 0,

        @SerializedName("name")
        @JvmField
        var name: String? = null,

        @SerializedName("image")
        @JvmField
        var image: String? = null,

        @SerializedName("conditionText")
        @JvmField
        var conditionText: String? = null,

        @SerializedName("discountText")
        @JvmField
        var discountText: String? = null,

        @SerializedName("rewardText")
        @JvmField
        var rewardText: String? = null,

        @SerializedName("pointRewardRatio")
        @JvmField
        var pointRewardRatio: Double = 0.0,

        @SerializedName("priceText")
        @JvmField
        var priceText: String? = null,

        @SerializedName("originPriceText")
        @JvmField
        var originPriceText: String? = null,

        @SerializedName("locationText")
        @JvmField
        var locationText: String? = null,

        @SerializedName("reviewPoint")
        @JvmField
        var reviewPoint: Double = 0.0,

        @SerializedName("reviewCount")
        @JvmField
        var reviewCount: Int = 0,

        @SerializedName("limitType")
        @JvmField
        var limitType: ResLimitType? = null,

        @SerializedName("lat")
        @JvmField
        var lat: Double = 0.0,

        @SerializedName("lon")
        @JvmField
        var lon: Double = 0.0,

        @SerializedName("link")
        @JvmField
        var link: String? = null,

        @SerializedName("url")
        @JvmField
        var url: String? = null,

        @SerializedName("isPurchase")
        @JvmField
        var isPurchase: Int = 0,

        @SerializedName("purchaseText")
        @JvmField
        var purchaseText: String? = null,

        @SerializedName("companyName")
        @JvmField
        var companyName: String? = null,

        @SerializedName("memo")
        @JvmField
        var memo: String? = null,

        @SerializedName("isReserveInfo")
        @JvmField
        var isReserveInfo: Int = 0,

        @SerializedName("isMemo")
        @JvmField
        var isMemo: Int = 0,

        @JvmField
        var time: Long = 0

    ) : Parcelable
