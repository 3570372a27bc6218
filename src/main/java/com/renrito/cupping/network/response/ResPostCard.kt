package com.renrito.cupping.network.response

import com.google.gson.annotations.SerializedName

/**
 * postCard 응답
 */
data class ResPostCard(
    /**
     * 지갑 카드 ID
     */
    @SerializedName("walletCardID") var walletCardID:Int = 0,
    /**
     * 카드 목록
     */
    @SerializedName("myWallets") var myWallets:ArrayList<ResCard>? = null
)
