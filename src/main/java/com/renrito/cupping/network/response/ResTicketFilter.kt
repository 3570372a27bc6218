/*
 * Ticket filter entry read by Gson that can also be passed through a Bundle or Intent as a
 * Parcelable.
 */
package com.renrito.cupping.network.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ResTicketFilter(
    @SerializedName("title") @JvmField var title: String? = null,
    @SerializedName("description") @JvmField var description: String? = null,
    @SerializedName("condition") @JvmField var condition: ResFilterCondition? = null,
    @SerializedName("values") @JvmField var values: ResFilterValue? = null
) : Parcelable
