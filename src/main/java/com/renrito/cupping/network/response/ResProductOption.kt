/*
 * Holds one product option that Gson fills from the JSON keys alias, title and children, and
 * passes it between Android components as a Parcelable. writeToParcel and the Parcel constructor
 * must keep the same field order, including the marker placed in front of the nested children
 * record.
 */
package com.renrito.cupping.network.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ResProductOption(
    @JvmField
    @SerializedName("alias")
    var alias: String? = null,
    @JvmField
    @SerializedName("title")
    var title: String? = null,
    @JvmField
    @SerializedName("children")
    var children: ResOptionChildren? = null
) : Parcelable {
    /**
     * Reads in write order: two strings, then an int flag. Only a nonzero flag makes it read a
     * nested children record, so a null children comes back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) ResOptionChildren.CREATOR.createFromParcel(parcel) as ResOptionChildren else null
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(alias)
        parcel.writeString(title)
        // The 1 or 0 marker tells the reader whether a nested record follows, so it has to be
        // written before that record's data.
        if (children != null) {
            parcel.writeInt(1)
            children?.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<ResProductOption> {
        override fun createFromParcel(parcel: Parcel): ResProductOption {
            return ResProductOption(parcel)
        }

        override fun newArray(size: Int): Array<ResProductOption?> {
            return arrayOfNulls(size)
        }
    }
}
