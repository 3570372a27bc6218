package com.renrito.cupping.network.request

/**
 * Non-nullable fields start with defaults, so leaving one unset still yields a value. The birth
 * date and the password digits are text, so their leading zeros are kept.
 */
class ReqCardAdditional {
    // 카드번호
    var number: String? = null

    // 카드 유효기간-년
    var validYear: Int = 19

    // 카드 유효기간-월
    var validMonth: Int = 1

    // 생년월일(6자리) or 사업자등록번호(10자리)
    var birth: String = "851010"

    // 카드 비밀번호->앞 2자리
    var pass: String = "0"

    // birth 번호의 종류 1-생년월일 /2-사업자등록번호
    var type: Int = 1

    // 사업자등록번호
    var companyNo: String? = null
}
