/*
 * Carries a title and value string pair from the filter response and makes it Parcelable by
 * writing the two strings in a fixed order that CREATOR reads back.
 */
package com.renrito.cupping.network.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * A class about cupping filter value value infomation.
 */
data class ResFilterValueValues(
    @SerializedName("title") @JvmField var title: String? = null,
    @SerializedName("value") @JvmField var value: String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Parcel.writeString accepts null and readString returns it, so no presence flag is needed
        // for these fields.
        parcel.writeString(title)
        parcel.writeString(value)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ResFilterValueValues> = object : Parcelable.Creator<ResFilterValueValues> {
            override fun createFromParcel(parcel: Parcel): ResFilterValueValues? {
                return ResFilterValueValues(
                    title = parcel.readString(),
                    value = parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<ResFilterValueValues?> {
                return arrayOfNulls<ResFilterValueValues>(size)
            }
        }
    }
}
