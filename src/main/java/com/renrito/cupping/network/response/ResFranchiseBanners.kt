/*
 * Gson maps a banner group: an integer type that is zero by default, and its image list.
 */
package com.renrito.cupping.network.response

import com.google.gson.annotations.SerializedName

data class ResFranchiseBanners(@SerializedName("type") var type: Int = 0,
                               @SerializedName("image") val image: ArrayList<ResBannersImage>? = null
)
