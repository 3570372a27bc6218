/*
 * Describes a ticket status filter entry: two strings plus an optional ResMyTicketCondition and an
 * optional ResMyTicketValue, parsed by Gson and made Parcelable. Nested objects are not written
 * with writeParcelable. Instead, a presence flag is written and, when it is set, the nested
 * object's own writeToParcel appends its fields inline. createFromParcel mirrors this by checking
 * each flag and calling the nested CREATOR directly, so no class name or class loader is stored.
 */
package com.renrito.cupping.network.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * A class about my ticket list status filter information.
 */
data class ResMyTicketFilter(
    @SerializedName("title") var title: String? = null,
    @SerializedName("description") var description: String? = null,
    @SerializedName("condition") var condition: ResMyTicketCondition? = null,
    @SerializedName("values") var values: ResMyTicketValue? = null) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(description)

        // The nested fields come straight after the flag, so the reader must call
        // ResMyTicketCondition's CREATOR at exactly this point.
        condition.let {
            parcel.writeInt(if (it != null) 1 else 0)
            it?.writeToParcel(parcel, 0)
        }

        values.let {
            parcel.writeInt(if (it != null) 1 else 0)
            it?.writeToParcel(parcel, 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ResMyTicketFilter> = object : Parcelable.Creator<ResMyTicketFilter> {
            override fun createFromParcel(parcel: Parcel): ResMyTicketFilter? {
                return ResMyTicketFilter(
                    title = parcel.readString(),
                    description = parcel.readString(),
                    condition = if (parcel.readInt() != 0) {
                        ResMyTicketCondition.CREATOR?.createFromParcel(parcel)
                    } else null,
                    values = if (parcel.readInt() != 0) {
                        ResMyTicketValue.CREATOR?.createFromParcel(parcel)
                    } else null
                )
            }

            override fun newArray(size: Int): Array<ResMyTicketFilter?> {
                return arrayOfNulls<ResMyTicketFilter>(size)
            }
        }
    }
}
