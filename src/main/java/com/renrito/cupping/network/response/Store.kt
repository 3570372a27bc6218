/*
 * Carries one store record parsed by Gson, where the JSON key "ID" fills the property id and every
 * other property shares its key name. keywords and review hold nested objects, and numeric flags
 * such as isNew or isPickupSale default to 0 when their keys are missing.
 */
package com.renrito.cupping.network.response

import com.google.gson.annotations.SerializedName

// 스토어 관련
data class Store(
    @SerializedName("ID")
    var id: Int = 0,

    @SerializedName("name")
    var name: String? = null,

    @SerializedName("recommendMenuText")
    var recommendMenuText: String? = null,

    @SerializedName("isNew")
    var isNew: Int = 0,

    @SerializedName("storeType")
    var storeType: Int = 0,

    @SerializedName("keywords")
    var keywords: ArrayList<ResDeliveryFavoriteKeywords>? = null,

    @SerializedName("imageUrl")
    var imageUrl: String? = null,

    @SerializedName("enableReception")
    var enableReception: Int = 0,

    @SerializedName("review")
    var review: ResStoreReview? = null,

    @SerializedName("discountText")
    var discountText: String? = null,

    @SerializedName("rewardText")
    var rewardText: String? = null,

    @SerializedName("isPickupSale")
    var isPickupSale: Int = 0,

    @SerializedName("description")
    var description: String? = null,

    @SerializedName("couponText")
    var couponText: String? = null,

    @SerializedName("pickupDiscountText")
    var pickupDiscountText: String? = null,

    @SerializedName("storeTypeText")
    var storeTypeText: String? = null,

    @SerializedName("likeCustomer")
    var likeCustomer: Int = 0
) {
    /**
     * Overrides the generated toString with text labeled ResSearchStore, so logs show that label
     * rather than Store.
     */
    override fun toString(): String {
        // All seventeen properties appear in declaration order; keywords and review expand through
        // their own toString, and null values print as "null".
        return "ResSearchStore(id=" + id + ", name=" + name + ", recommendMenuText=" + recommendMenuText +
                ", isNew=" + isNew + ", storeType=" + storeType + ", keywords=" + keywords +
                ", imageUrl=" + imageUrl + ", enableReception=" + enableReception + ", review=" + review +
                ", discountText=" + discountText + ", rewardText=" + rewardText +
                ", isPickupSale=" + isPickupSale + ", description=" + description +
                ", couponText=" + couponText + ", pickupDiscountText=" + pickupDiscountText +
                ", storeTypeText=" + storeTypeText + ", likeCustomer=" + likeCustomer + ")"
    }
}
