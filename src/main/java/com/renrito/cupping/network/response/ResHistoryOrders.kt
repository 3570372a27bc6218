package com.renrito.cupping.network.response

import com.google.gson.annotations.SerializedName

/**
 * 주문/배송 ->주문목록
 */

data class ResHistoryOrders(
        @SerializedName("orderNo")
        @JvmField var orderNo: String? = null,
        @SerializedName("storeID")
        @JvmField var storeID: Int = 0,
        @SerializedName("title")
        @JvmField var title: String? = null,
        @SerializedName("productText")
        @JvmField var productText: String? = null,
        @SerializedName("type")
        @JvmField var type: Int = 0,
        @SerializedName("imageUrl")
        @JvmField var imageUrl: String? = null,
        @SerializedName("url")
        @JvmField var url: String? = null,
        @SerializedName("orderStatusText")
        @JvmField var orderStatusText: String? = null,
        @SerializedName("orderTimeText")
        @JvmField var orderTimeText: String? = null,
        @SerializedName("producingStatus")
        @JvmField var producingStatus: Int = 10,
        @SerializedName("producingStatusText")
        @JvmField var producingStatusText: String? = null,
        @SerializedName("receptionNo")
        @JvmField var receptionNo: String? = null,
        @SerializedName("links")
        @JvmField var links: ArrayList<Any>? = null,
        @SerializedName("reviewLink")
        @JvmField var reviewLink: String? = null,
        @SerializedName("enableReviewWrite")
        @JvmField var enableReviewWrite: Int = 1,
        @SerializedName("reviewPoint")
        @JvmField var reviewPoint: Float = 0f

)
