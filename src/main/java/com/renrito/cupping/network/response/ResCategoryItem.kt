package com.renrito.cupping.network.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * 카테고리와 그 하위 카테고리
 */
@Parcelize
data class ResCategoryItem(
    @SerializedName("ID") var id: Int = 0,
    @SerializedName("name") var name: String? = null,
    @SerializedName("alias") var alias: String? = null,
    @SerializedName("iconOn") var iconOn: String? = null,
    @SerializedName("link") var link: String? = null,
    @SerializedName("isFranchise") var isFranchise: Int = 0,
    @SerializedName("children") var children: ArrayList<ResCategoryChildren>? = null
) : Parcelable
