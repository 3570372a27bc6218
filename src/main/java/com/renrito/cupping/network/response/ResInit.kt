package com.renrito.cupping.network.response

import com.google.gson.annotations.SerializedName

/**
 * 서비스 초기 실행 시 호출
 */
data class ResInit(
    /**
     * 토큰
     */
    @JvmField
    @SerializedName("token")
    var token:String? = null,
    /**
     * 튜토리얼
     */
    @JvmField
    @SerializedName("tutorial")
    var tutorial:ArrayList<Any>? = null,
    /**
     * 푸시 설정
     */
    @JvmField
    @SerializedName("enablePush")
    var enablePush:Int = 0,
    /**
     * 로그인 여부
     */
    @JvmField
    @SerializedName("isLogin")
    var isLogin:Int = 0,
    /**
     * 서비스 정보
     */
    @JvmField
    @SerializedName("services")
    var services:ResServiceGroup? = null,
    /**
     * 앱 업데이트 정보.
     */
    @JvmField
    @SerializedName("appUpdate")
    var appUpdate:AppUpdate? = null,
    /**
     * 팝업
     */
    @JvmField
    @SerializedName("popup")
    var popup: ResPopup? = null,
    /**
     * 카테고리 정보
     */
    @JvmField
    @SerializedName("categories")
    var categories:ResCategories? = null,
    /**
     * 리뷰 유발
     */
    @JvmField
    @SerializedName("reviewInduce")
    var reviewInduce:ReviewOrderInfo? = null,
    /**
     * 회원 정보
     */
    @JvmField
    @SerializedName("member")
    var member:MemberInfo? = null,
    /**
     * link 값 관리
     */
    @JvmField
    @SerializedName("links")
    var links:ResLink? = null,


    @JvmField
    @SerializedName("likePopup")
    var likePopup:Boolean = false
)
