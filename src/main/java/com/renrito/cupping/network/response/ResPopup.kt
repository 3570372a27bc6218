package com.renrito.cupping.network.response

import com.google.gson.annotations.SerializedName

/**
 * 서비스 초기 실행시 팝업
 */
data class ResPopup (
        /**
         *  팝업 ID
         */
        @JvmField
        @SerializedName("ID")
        var id:Int = 0,
        /**
         * 팝업 이미지 URL
         */
        @JvmField
        @SerializedName("imageUrl")
        var imageUrl:String? = null,
        /**
         * 팝업 랜딩 URL
         */
        @JvmField
        @SerializedName("landingUrl")
        var landingUrl:String? = null,
        /**
         * 팝업 만료 기간
         */
        @JvmField
        @SerializedName("expireTerm")
        var expireTerm:Int = 0

    )
