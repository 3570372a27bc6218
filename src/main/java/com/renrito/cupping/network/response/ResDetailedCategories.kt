/*
 * Describes a category with a type (default 1), an ID (default -1), a name and one optional child,
 * read from JSON by Gson and carried in a Parcel. The child is not written as a separate
 * Parcelable: its fields go inline into this stream behind a presence flag, so the reader must
 * call ResDetailedCategoriesChildren.CREATOR directly at that point.
 */
package com.renrito.cupping.network.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ResDetailedCategories(
        @JvmField
        @SerializedName("type")
        var type : Int = 1,

        @JvmField
        @SerializedName("ID")
        var ID : Int = -1,

        @SerializedName("name")
        var name : String? = null,

        @JvmField
        @SerializedName("children")
        var children : ResDetailedCategoriesChildren? = null


): Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(type)
                parcel.writeInt(ID)
                parcel.writeString(name)
                children?.let {
                        parcel.writeInt(1)
                        // Calling writeToParcel directly skips the class name that writeParcelable
                        // would add, which is why createFromParcel does not use readParcelable
                        // here.
                        it.writeToParcel(parcel, 0)
                } ?: parcel.writeInt(0)
        }

        override fun describeContents(): Int {
                return 0
        }

        companion object CREATOR : Parcelable.Creator<ResDetailedCategories> {
                override fun createFromParcel(parcel: Parcel): ResDetailedCategories {
                        return ResDetailedCategories(
                                parcel.readInt(),
                                parcel.readInt(),
                                parcel.readString(),
                                if (parcel.readInt() != 0) ResDetailedCategoriesChildren.CREATOR.createFromParcel(parcel) else null
                        )
                }

                override fun newArray(size: Int): Array<ResDetailedCategories?> {
                        return arrayOfNulls(size)
                }
        }
}
