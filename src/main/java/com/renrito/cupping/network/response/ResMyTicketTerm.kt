/*
 * Holds one ticket term (title, duplicate flag and an optional list of ResMyTicketValues) that
 * Gson fills from JSON and that can be passed through a Parcel. writeToParcel and the Parcel
 * constructor must use the same order: title, enableDuplicate, then the list. Each list item is
 * written by ResMyTicketValues.writeToParcel and read back by its CREATOR.
 */
package com.renrito.cupping.network.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ResMyTicketTerm(
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("enableDuplicate")
    var enableDuplicate: Int = 0,
    @SerializedName("values")
    var values: ArrayList<ResMyTicketValues>? = null) : Parcelable {

    // The list is preceded by a presence flag (1/0) and then its size
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt(),
        if (parcel.readInt() != 0) {
            // The size comes from writeToParcel. For example, flag 1 and size 2 rebuild a two-item
            // list from two title/value pairs. Flag 1 with size 0 gives an empty list, not null,
            // so empty and null stay distinct.
            val size = parcel.readInt()
            ArrayList<ResMyTicketValues>(size).apply {
                repeat(size) { add(ResMyTicketValues.CREATOR.createFromParcel(parcel)) }
            }
        } else {
            null
        }) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeInt(enableDuplicate)
        val list = values
        if (list != null) {
            parcel.writeInt(1)
            parcel.writeInt(list.size)
            for (item in list) {
                item.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ResMyTicketTerm> {
            override fun createFromParcel(parcel: Parcel): ResMyTicketTerm {
                return ResMyTicketTerm(parcel)
            }

            override fun newArray(size: Int): Array<ResMyTicketTerm?> {
                return arrayOfNulls(size)
            }
        }
    }
}
