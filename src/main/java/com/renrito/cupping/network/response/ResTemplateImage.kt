/*
 * Holds the width and height of an image entry read from JSON, and carries them across a Parcel as
 * two ints.
 */
package com.renrito.cupping.network.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ResTemplateImage(
    @SerializedName("width")
    var width: Int = 0,
    @SerializedName("height")
    var height: Int = 0
) : Parcelable {
    /**
     * Reads width then height, the same order writeToParcel writes them. Both default to 0 when
     * unset.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(width)
        parcel.writeInt(height)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ResTemplateImage> {
        override fun createFromParcel(parcel: Parcel): ResTemplateImage {
            return ResTemplateImage(parcel)
        }

        override fun newArray(size: Int): Array<ResTemplateImage?> {
            return arrayOfNulls(size)
        }
    }
}
