package com.renrito.cupping.network.response

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

/**
 *  프랜차이즈 공지사항 목록
 */
data class ResFranchiseNoticeList(
    @SerializedName("article")
    var article: ArrayList<ResFranchiseNoticeListItem>? = null
)
