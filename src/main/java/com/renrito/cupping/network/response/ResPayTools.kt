/*
 * Holds one payment option as parsed by Gson from the JSON keys named on each field, and lets it
 * travel inside an Android Parcel. Writing goes through writeToParcel, and reading back goes
 * through CREATOR, which hands the parcel to the secondary constructor; both must walk the seven
 * values in the same order. Because every constructor parameter has a default, JSON keys that are
 * absent leave those defaults, such as type 1 and alpha 1.0.
 */
package com.renrito.cupping.network.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Pay 수단 모듈 ResObject
 *
 */
data class ResPayTools (
        @JvmField @field:SerializedName("type") var type: Int = 1,                            // 결제 수단 타입
        @field:SerializedName("value") var value: String? = null,
        @JvmField @field:SerializedName("enabled") var enabled: Int = 0,                        // 활성화 상태
        @JvmField var alpha: Float = 1.0F,
        @field:SerializedName("image") var image: String? = null,                          // 이미지 URL
        @JvmField @field:SerializedName("balanceUrl") var balanceUrl: String? = null,                     // 잔액조회 URL
        @JvmField @field:SerializedName("eventText") var eventText: String? = null                      // 이벤트 텍스트
) : Parcelable {
        /**
         * Reads the values in exactly the order writeToParcel writes them; a string written as
         * null comes back as null.
         */
        constructor(parcel: Parcel) : this(
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readFloat(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(type)
                parcel.writeString(value)
                parcel.writeInt(enabled)
                // alpha is written to the parcel as well, so a value set after parsing survives
                // the round trip.
                parcel.writeFloat(alpha)
                parcel.writeString(image)
                parcel.writeString(balanceUrl)
                parcel.writeString(eventText)
        }

        override fun describeContents(): Int {
                return 0
        }

        companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<ResPayTools> = object : Parcelable.Creator<ResPayTools> {
                        override fun createFromParcel(parcel: Parcel): ResPayTools {
                                return ResPayTools(parcel)
                        }

                        override fun newArray(size: Int): Array<ResPayTools?> {
                                return arrayOfNulls(size)
                        }
                }
        }
}
