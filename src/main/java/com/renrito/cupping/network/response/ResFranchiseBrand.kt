/*
 * Gson fills one franchise brand from the JSON keys named in each annotation. Because every
 * parameter has a default, a missing key leaves strings, lists and the nested nearStore object
 * null, and leaves numbers at zero.
 */
package com.renrito.cupping.network.response

import com.google.gson.annotations.SerializedName

data class ResFranchiseBrand(@SerializedName("ID") var ID: Int = 0,
                             @SerializedName("name") var name: String? = null,
                             @SerializedName("imageUrl") var imageUrl: String? = null,
                             @SerializedName("mainImageUrl") var mainImageUrl: String? = null,
                             @SerializedName("isLike") var isLike: Int = 0,
                             @SerializedName("likeDescription") var likeDescription: String? = null,
                             @SerializedName("rankings") var rankings: ArrayList<ResFranchiseHomeRankings>? = null,
                             @SerializedName("reviewCount") var reviewCount: Int = 0,
                             @SerializedName("reviewScore") var reviewScore: Float = 0f,
                             @SerializedName("likeCount") var likeCount: Int = 0,
                             @SerializedName("color") var color: String? = null,
                             @SerializedName("nearStore") val nearStore: ResFranchiseHomeNearStore? = null,
                             @SerializedName("link") var link: String? = null
)
