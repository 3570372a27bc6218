/*
 * Holds a filter value response with three optional ResValueObject entries, filled from JSON by
 * Gson through the serialized names and passed between Android components as a Parcelable.
 * writeToParcel stores each field as a presence flag followed, when set, by the nested parcelable,
 * and CREATOR reads them back in the same order: sort, useType, distance.
 */
package com.renrito.cupping.network.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * A class about cupping filter value infomation.
 */
data class ResFilterValue (
    @SerializedName("sort") @JvmField var sort: ResValueObject? = null,
    @SerializedName("useType") @JvmField var useType: ResValueObject? = null,
    @SerializedName("distance") @JvmField var distance: ResValueObject? = null) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes 1 and then the object, or only 0 for null; createFromParcel uses this flag to
        // decide whether a parcelable follows.
        sort.let {
            parcel.writeInt(if (it != null) 1 else 0)
            if (it != null) parcel.writeParcelable(it, 0)
        }

        useType.let {
            parcel.writeInt(if (it != null) 1 else 0)
            if (it != null) parcel.writeParcelable(it, 0)
        }

        distance.let {
            parcel.writeInt(if (it != null) 1 else 0)
            if (it != null) parcel.writeParcelable(it, 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ResFilterValue> = object : Parcelable.Creator<ResFilterValue> {
            override fun createFromParcel(parcel: Parcel): ResFilterValue? {
                // Reads must follow the write order exactly, since swapping any field would
                // misread every later flag and object.
                return ResFilterValue(
                    sort = if (parcel.readInt() != 0) {
                        parcel.readParcelable<ResValueObject>(ResValueObject::class.java.classLoader)
                    } else null,
                    useType = if (parcel.readInt() != 0) {
                        parcel.readParcelable<ResValueObject>(ResValueObject::class.java.classLoader)
                    } else null,
                    distance = if (parcel.readInt() != 0) {
                        parcel.readParcelable<ResValueObject>(ResValueObject::class.java.classLoader)
                    } else null
                )
            }

            override fun newArray(size: Int): Array<ResFilterValue?> {
                return arrayOfNulls<ResFilterValue>(size)
            }
        }
    }
}
