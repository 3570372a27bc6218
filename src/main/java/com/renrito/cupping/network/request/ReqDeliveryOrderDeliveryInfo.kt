/*
 * Holds the recipient's phone, coordinates and addresses for a delivery order.
 */
package com.renrito.cupping.network.request

class ReqDeliveryOrderDeliveryInfo {
    var phone: String? = null
    /**
     * Longitude and latitude default to 0.0, not null, when left unset.
     */
    var addressLon: Double? = 0.0
    var addressLat: Double? = 0.0
    var address: String? = null
    var addressDetail: String? = null
    // 안심번호
    var safeNumber: Int? = 0
    var streetAddress: String? = null

    // 상세 도로명 주소
    var streetAddressDetail: String? = null

    // 결제 방법(카드결제, 카카오페이결제, 현금결제)
    var payType: Int? = 0
}
