/*
 * Holds the order number, store and product names and placeholder text Gson reads for writing a
 * review; each stays null when its key is absent.
 */
package com.renrito.cupping.network.response

import com.google.gson.annotations.SerializedName

/**
 * 후기 작성을 위한 주문 정보
 */
data class ReviewOrderInfo(
    @JvmField
    @SerializedName("orderNo")
    var orderNo: String? = null,

    @JvmField
    @SerializedName("storeName")
    var storeName: String? = null,

    @JvmField
    @SerializedName("productName")
    var productName: String? = null,

    @JvmField
    @SerializedName("placeholder")
    var placeholder: String? = null
) {
    /**
     * Prints all four fields on one line, with null ones shown as null.
     */
    override fun toString(): String {
        return "ResReviewInduce(" +
                "orderNo=$orderNo, " +
                "storeName=$storeName, " +
                "productName=$productName, " +
                "placeholder=$placeholder" +
                ")"
    }
}
