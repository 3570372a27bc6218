/*
 * Pairs an optional ticket status with an optional term and parcels them by handing off to each
 * nested object's own writeToParcel and CREATOR. The two are written back to back, so a flag int
 * comes before each one to tell the reader whether to parse the object or skip it. Writer and
 * reader must keep status before term.
 */
package com.renrito.cupping.network.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ResMyTicketValue(
    @SerializedName("status")
    var status: ResMyTicketStatus? = null,
    @SerializedName("term")
    var term: ResMyTicketTerm? = null
) : Parcelable {
    // Each value is preceded by a presence flag (1/0)
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) ResMyTicketStatus.CREATOR.createFromParcel(parcel) else null,
        if (parcel.readInt() != 0) ResMyTicketTerm.CREATOR.createFromParcel(parcel) else null
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val currentStatus = status
        if (currentStatus != null) {
            parcel.writeInt(1)
            currentStatus.writeToParcel(parcel, 0)
        } else {
            // No payload follows a 0 flag, so the constructor reads the next int as the term flag.
            // For example, a null status with a present term is written as 0, 1, then the term's
            // fields.
            parcel.writeInt(0)
        }
        val currentTerm = term
        if (currentTerm != null) {
            parcel.writeInt(1)
            currentTerm.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ResMyTicketValue> {
            override fun createFromParcel(parcel: Parcel): ResMyTicketValue {
                return ResMyTicketValue(parcel)
            }

            override fun newArray(size: Int): Array<ResMyTicketValue?> {
                return arrayOfNulls(size)
            }
        }
    }
}
