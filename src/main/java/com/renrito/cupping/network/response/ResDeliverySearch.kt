package com.renrito.cupping.network.response

import com.google.gson.annotations.SerializedName

/**
 * 배달 검색 응답
 */
data class ResDeliverySearch (
        /**
         * 검색 팁
         */
        @SerializedName("tips")
        var tips:ArrayList<Tip>? = null,
        /**
         * 배너
         */
        @SerializedName("banners")
        var banners:ArrayList<ImageLink>? = null,
        /**
         * 검색 결과
         */
        @SerializedName("stores")
        var stores:ArrayList<Store>? = null,
        /**
         * 검색창 힌트
         */
        @SerializedName("placeholder")
        var hint:String? = null
    )
