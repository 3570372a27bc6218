/*
 * Carries a filter condition, made of an int sort and the strings useType and distance, as parsed
 * by Gson and passed through a Parcel. @JvmField exposes all three as plain fields to Java callers
 * instead of getters and setters.
 */
package com.renrito.cupping.network.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ResFilterCondition(
        @JvmField
        @SerializedName("sort")
        var sort : Int = 0,

        @JvmField
        @SerializedName("useType")
        var useType : String? = null,

        @JvmField
        @SerializedName("distance")
        var distance : String? = null
) : Parcelable {
        /**
         * The write order int, string, string is the contract createFromParcel follows, and a null
         * useType or distance is written and read back as null.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(sort)
                parcel.writeString(useType)
                parcel.writeString(distance)
        }

        override fun describeContents(): Int {
                return 0
        }

        companion object CREATOR : Parcelable.Creator<ResFilterCondition> {
                override fun createFromParcel(parcel: Parcel): ResFilterCondition {
                        return ResFilterCondition(
                                parcel.readInt(),
                                parcel.readString(),
                                parcel.readString()
                        )
                }

                override fun newArray(size: Int): Array<ResFilterCondition?> {
                        return arrayOfNulls(size)
                }
        }

}
