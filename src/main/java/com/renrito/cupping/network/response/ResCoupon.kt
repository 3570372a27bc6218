/*
 * Gson maps each JSON key on a coupon object onto one field, so `walletCouponID` fills `couponId`.
 * Every parameter has a default, so a key missing from the payload leaves that field null or zero.
 */
package com.renrito.cupping.network.response

import com.google.gson.annotations.SerializedName

data class ResCoupon (
    @SerializedName("walletCouponID") @JvmField var couponId: Int = 0
    ,@SerializedName("name") @JvmField var name: String? = null
    ,@SerializedName("discountText") @JvmField var discountText: String? = null
    ,@SerializedName("useConditionText") @JvmField var useConditionText: String? = null
    ,@SerializedName("minOrderPriceText") @JvmField var minOrderPriceText: String? = null
    ,@SerializedName("extraDeliveryFeeText") @JvmField var extraDeliveryFeeText: String? = null
    ,@SerializedName("expiredDateText") @JvmField var expiredDateText: String? = null
    ,@SerializedName("link") @JvmField var link: String? = null
    ,@SerializedName("detailText") @JvmField var detailText: String? = null
    ,@SerializedName("discountTotalAmount") @JvmField var discountTotalAmount: Int = 0
    ,@SerializedName("discountDeliveryFee") @JvmField var discountDeliveryFee: Int = 0
    ,@SerializedName("isUsable") @JvmField var isUsable: Int = 0
    ,@SerializedName("keywords") @JvmField var keywords: ArrayList<ResDeliveryFavoriteKeywords>? = null
)
