/*
 * Gson reads one delivery filter group from JSON, and @Parcelize lets it be passed in a Bundle.
 */
package com.renrito.cupping.network.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * values stays null when the JSON omits it, so readers must handle null as well as an empty list.
 */
@Parcelize
data class ResDeliveryFilterValue(
        @SerializedName("title")
        var title: String? = null,

        @SerializedName("enableDuplicate")
        var enableDuplicate: Int = 0,

        @SerializedName("type")
        var type: String? = null,

        @SerializedName("condition")
        var condition: Int = 0,

        @SerializedName("values")
        var values: ArrayList<ResDeliveryFilterValueItem>? = null
) : Parcelable
