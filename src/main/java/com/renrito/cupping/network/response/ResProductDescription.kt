/*
 * Holds one title, value and type triple from a product's description and makes it Parcelable;
 * ResProduct writes and reads these inline as the elements of its productDescription list.
 */
package com.renrito.cupping.network.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * 상품 설명
 *
 */
data class ResProductDescription (
        @JvmField @field:SerializedName("title") var title: String? = null,             // 타이틀
        @JvmField @field:SerializedName("value") var value: String? = null,             // 값
        @JvmField @field:SerializedName("type") var type: String? = null                // 타입
) : Parcelable {
        /**
         * Reads the three strings in write order; null strings round-trip as null.
         */
        constructor(parcel: Parcel) : this(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(title)
                parcel.writeString(value)
                parcel.writeString(type)
        }

        /**
         * Zero signals that the object holds no file descriptors.
         */
        override fun describeContents(): Int {
                return 0
        }

        companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<ResProductDescription> = object : Parcelable.Creator<ResProductDescription> {
                        override fun createFromParcel(parcel: Parcel): ResProductDescription {
                                return ResProductDescription(parcel)
                        }

                        // Lets the framework allocate typed arrays; every slot stays null until it
                        // is filled.
                        override fun newArray(size: Int): Array<ResProductDescription?> {
                                return arrayOfNulls(size)
                        }
                }
        }
}
