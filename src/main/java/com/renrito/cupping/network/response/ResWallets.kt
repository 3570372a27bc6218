package com.renrito.cupping.network.response

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

/**
 * 카드 정보, 포인트 정보, 현금영수증, 본인인증 여부, 사용 가능 티켓/쿠폰 카운트
 */
data class ResWallets(
    @SerializedName("cards")
    var cards: ArrayList<ResCard>? = null,
    @SerializedName("point")
    var point: ResPoint? = null,
    @SerializedName("cashReceipt")
    var cashReceipt: ResCashReceipt? = null,
    @SerializedName("isIdentified")
    var isIdentified: Int = 0,
    @SerializedName("usableTicketCount")
    var usableTicketCount: Int = 0,
    @SerializedName("usableCouponCount")
    var usableCouponCount: Int = 0
)
