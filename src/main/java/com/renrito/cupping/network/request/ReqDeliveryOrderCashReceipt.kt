package com.renrito.cupping.network.request

/**
 * By the type rule, number may stay null only when type is 0.
 */
class ReqDeliveryOrderCashReceipt {
    // 현금영수증 타입: 0-신청 안 함/ 1-소득공제용/ 2-지출증빙용
    var type: Int? = 0

    // 번호는 소득공제용 1-휴대폰번호/2-카드번호/3-홈텍스현금영수증번호, 지출증빙용 4-사업자번호(사업자등록증상의"등록번호"13자리) 며 tpye 이 1,2,3,4 인 경우 필수.
    var number: String? = null
}
