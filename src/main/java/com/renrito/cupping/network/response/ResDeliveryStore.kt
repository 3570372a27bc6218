/*
 * Gson model for one delivery store entry, mapping JSON keys onto Kotlin properties through
 * @SerializedName. Flag-like values such as isNew, enableOrder, enableReception and isPickupSale
 * are held as Int, and distance is held as a String.
 */
package com.renrito.cupping.network.response

import com.google.gson.annotations.SerializedName

/**
 * Because every parameter has a default, Kotlin generates a no-argument constructor, so Gson
 * leaves absent keys at 0 or null. Key "ID" maps to id, and "isPickupSale" maps to isPickUpSale.
 */
data class ResDeliveryStore(
    @SerializedName("ID") var id: Int = 0,
    @SerializedName("name") var name: String? = null,
    @SerializedName("recommendMenuText") var recommendMenuText: String? = null,
    @SerializedName("isNew") var isNew: Int = 0,
    @SerializedName("storeType") var storeType: Int = 0,
    @SerializedName("enableOrder") var enableOrder: Int = 0,
    @SerializedName("keywords") var keywords: ArrayList<ResDeliveryFavoriteKeywords>? = null,
    @SerializedName("imageUrl") var imageUrl: String? = null,
    @SerializedName("enableReception") var enableReception: Int = 0,
    @SerializedName("review") var review: ResStoreReview? = null,
    @SerializedName("discountText") var discountText: String? = null,
    @SerializedName("rewardText") var rewardText: String? = null,
    @SerializedName("isPickupSale") var isPickUpSale: Int = 0,
    @SerializedName("description") var description: String? = null,
    @SerializedName("couponText") var couponText: String? = null,
    @SerializedName("pickupDiscountText") var pickupDiscountText: String? = null,
    @SerializedName("storeTypeText") var storeTypeText: String? = null,
    @SerializedName("distance") var distance: String? = null,
    @SerializedName("likeCustomer") var likeCustomer: Int = 0
)
