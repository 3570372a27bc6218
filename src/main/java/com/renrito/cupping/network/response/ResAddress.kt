package com.renrito.cupping.network.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * 주소 검색 결과 / 현재 주소
 */
@Parcelize
data class ResAddress(
    @JvmField @SerializedName("address") var address: String? = null,
    @JvmField @SerializedName("streetAddress") var streetAddress: String? = null,
    @JvmField @SerializedName("detailAddress") var detailAddress: String? = null,
    @JvmField @SerializedName("placeName") var placeName: String? = null,
    @JvmField @SerializedName("latitude") var latitude: Double = 0.0,
    @JvmField @SerializedName("longitude") var longitude: Double = 0.0,
    @JvmField @SerializedName("displayText") var displayText: String? = null
) : Parcelable
