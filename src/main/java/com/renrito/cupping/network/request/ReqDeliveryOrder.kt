package com.renrito.cupping.network.request

/**
 * type picks delivery or pickup; the unused one of those two may stay null.
 */
class ReqDeliveryOrder {
    // 배달 타입 = 0/ 픽업 타입 = 1
    var type: Int? = 0

    // 배달 정보
    var delivery: ReqDeliveryOrderDeliveryInfo? = null

    // 포장 정보
    var pickup: ReqDeliveryOrderPickupInfo? = null

    // 1: 카드간편 2: 신용카드 3: 휴대폰 4: 가상계좌
    var payTool: Int? = 1

    // 요청사항
    var request: String? = null

    // 주류 유무
    var alcohol: Int? = 0

    // 현금영수증 정보
    var cashReceipt: ReqDeliveryOrderCashReceipt? = null

    /**
     * Amounts and IDs default to zero rather than null, so unset reads as zero.
     */
    var totalAmount: Int? = 0
    var deliveryFee: Int? = 0
    var saleFee: Int? = 0
    var pointAmount: Int? = 0
    var walletCouponID: Int? = 0
    var walletCardID: Int? = 0

    // delivery order 상품 정보 배열
    var orders: ArrayList<ReqDeliveryOrderProduct>? = null

    // 쿠폰 정보 배열
    var vouchers: ArrayList<ReqVoucher>? = null
}
