package com.renrito.cupping.network.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Parcelable so a filter can travel in a Bundle, which also requires ResFilterCondition and
 * ResFilterValue to be Parcelable. Every field defaults, so absent keys stay null.
 */
@Parcelize
data class ResTicketFilter(
    @SerializedName("title") var title: String? = null,
    @SerializedName("description") var description: String? = null,
    @SerializedName("condition") var condition: ResFilterCondition? = null,
    @SerializedName("values") var values: ResFilterValue? = null
) : Parcelable
