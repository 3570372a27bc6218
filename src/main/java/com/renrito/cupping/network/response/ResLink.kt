package com.renrito.cupping.network.response

import com.google.gson.annotations.SerializedName

data class ResLink(
    // 이용약관
    @JvmField @SerializedName("serviceTerm") var serviceTerm: String? = null,

    // 전자금융거래 이용약관
    @JvmField @SerializedName("financeTerm") var financeTerm: String? = null,

    // 개인정보 처리방침
    @JvmField @SerializedName("privacyTerm") var privacyTerm: String? = null,

    // 개인정보 처리방침 요약
    @JvmField @SerializedName("privacySummaryTerm") var privacySummaryTerm: String? = null,

    // 위치기반 서비스 이용약관
    @JvmField @SerializedName("locationTerm") var locationTerm: String? = null,

    // 사업자정보 확인
    @JvmField @SerializedName("businessLicense") var businessLicense: String? = null,

    // 신용카드 전자영수증 발행안내
    @JvmField @SerializedName("cardTerm") var cardTerm: String? = null,

    // 이용권구매대행 서비스 이용약관
    @JvmField @SerializedName("passTerm") var passTerm: String? = null,

    // 계정닫기
    @JvmField @SerializedName("accountClosing") var accountClosing: String? = null,

    // 적립금 이용가이드
    @JvmField @SerializedName("pointGuide") var pointGuide: String? = null,

    // 적립금 적립안내
    @JvmField @SerializedName("pointCharge") var pointCharge: String? = null,

    // 적립금 이용하기 안내
    @JvmField @SerializedName("pointVoucher") var pointVoucher: String? = null,

    // 적립금 반환 정책
    @JvmField @SerializedName("pointRefund") var pointRefund: String? = null,

    // 캐시영수증 발급
    @JvmField @SerializedName("cashReceipt") var cashReceipt: String? = null,

    // 인증센터
    @JvmField @SerializedName("auth") var auth: String? = null,

    // 본인인증센터
    @JvmField @SerializedName("mobileAuth") var mobileAuth: String? = null,

    // 푸시 및 SMS 알림설정
    @JvmField @SerializedName("notificationSms") var notificationSms: String? = null,

    // FAQ
    @JvmField @SerializedName("faq") var faq: String? = null,

    // 내 후기 유지기간 안내
    @JvmField @SerializedName("myreview") var myreview: String? = null,

    // 1:1문의 정책
    @JvmField @SerializedName("qna") var qna: String? = null,

    // 셀러계정 개인회원인 경우 개인회원 로그인 필수 페이지
    @JvmField @SerializedName("signinWmp") var signinWmp: String? = null,

    // 개인회원용 전자금융거래 이용약관
    @JvmField @SerializedName("financeWmpTerm") var financeWmpTerm: String? = null,

    // 이벤트
    @JvmField @SerializedName("event") var event: String? = null
)
