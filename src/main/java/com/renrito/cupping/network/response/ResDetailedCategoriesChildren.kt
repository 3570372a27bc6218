/*
 * Holds a child category's type (default 1), ID (default -1) and name for Gson and Parcel
 * transfer. ResDetailedCategories writes and reads these fields inline in its own stream, so any
 * change to the order or count of fields here shifts every value the parent reads after the child.
 */
package com.renrito.cupping.network.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ResDetailedCategoriesChildren(
        @JvmField
        @SerializedName("type")
        var type : Int = 1,

        @SerializedName("ID")
        var ID : Int = -1,

        @JvmField
        @SerializedName("name")
        var name : String? = null
): Parcelable {
        /**
         * createFromParcel reads back in the same int, int, string order.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(type)
                parcel.writeInt(ID)
                parcel.writeString(name)
        }

        override fun describeContents(): Int {
                return 0
        }

        companion object CREATOR : Parcelable.Creator<ResDetailedCategoriesChildren> {
                override fun createFromParcel(parcel: Parcel): ResDetailedCategoriesChildren {
                        return ResDetailedCategoriesChildren(
                                parcel.readInt(),
                                parcel.readInt(),
                                parcel.readString()
                        )
                }

                override fun newArray(size: Int): Array<ResDetailedCategoriesChildren?> {
                        return arrayOfNulls(size)
                }
        }
}
