/*
 * Holds three integers of a list filter limit response, parsed by Gson and made Parcelable.
 * writeToParcel writes type, purchasedCount and limitCount in that order, and createFromParcel
 * passes the three reads by position to the constructor, so both orders must stay in step.
 */
package com.renrito.cupping.network.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * A class about cupping list filter limit type infomation.
 */
data class ResLimitType(
    @SerializedName("type") @JvmField var type: Int = 0,
    @SerializedName("purchasedCount") @JvmField var purchasedCount: Int = 0,
    @SerializedName("limitCount") @JvmField var limitCount: Int = 0
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(type)
        parcel.writeInt(purchasedCount)
        parcel.writeInt(limitCount)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ResLimitType> = object : Parcelable.Creator<ResLimitType> {
            override fun createFromParcel(parcel: Parcel): ResLimitType {
                // Arguments are positional: the first read fills type, the second purchasedCount,
                // the third limitCount.
                return ResLimitType(
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<ResLimitType?> {
                return arrayOfNulls(size)
            }
        }
    }
}
