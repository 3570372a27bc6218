/*
 * A title/value string pair that Gson fills from the "title" and "value" keys and that sits in the
 * lists inside ResMyTicketTerm. It parcels as two strings, title first. The constructor must read
 * them in that same order, or the two fields swap.
 */
package com.renrito.cupping.network.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ResMyTicketValues(
        @SerializedName("title")
        var title: String? = null,
        @SerializedName("value")
        var value: String? = null) : Parcelable {

    /**
     * A null string written with writeString comes back as null from readString, so unset fields
     * stay null after the round trip.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ResMyTicketValues> {
            override fun createFromParcel(parcel: Parcel): ResMyTicketValues {
                return ResMyTicketValues(parcel)
            }

            override fun newArray(size: Int): Array<ResMyTicketValues?> {
                return arrayOfNulls(size)
            }
        }
    }
}
