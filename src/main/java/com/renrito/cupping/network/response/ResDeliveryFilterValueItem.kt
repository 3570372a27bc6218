/*
 * Holds one option of a delivery filter as parsed by Gson from the JSON keys title, selectTitle
 * and value, and lets it travel through an Android Parcel. writeToParcel and
 * CREATOR.createFromParcel must move the same three fields in the same order, the two strings
 * first and the int last.
 */
package com.renrito.cupping.network.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ResDeliveryFilterValueItem(
        @SerializedName("title")
        var title : String? = null,

        @SerializedName("selectTitle")
        var selectTitle : String? = null,

        @SerializedName("value")
        var value : Int = 0
): Parcelable {
        /**
         * Null strings survive the round trip, since Parcel.writeString and readString both carry
         * null.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(title)
                parcel.writeString(selectTitle)
                parcel.writeInt(value)
        }

        override fun describeContents(): Int {
                return 0
        }

        companion object CREATOR : Parcelable.Creator<ResDeliveryFilterValueItem> {
                override fun createFromParcel(parcel: Parcel): ResDeliveryFilterValueItem {
                        return ResDeliveryFilterValueItem(
                                parcel.readString(),
                                parcel.readString(),
                                parcel.readInt()
                        )
                }

                override fun newArray(size: Int): Array<ResDeliveryFilterValueItem?> {
                        return arrayOfNulls(size)
                }
        }
}
