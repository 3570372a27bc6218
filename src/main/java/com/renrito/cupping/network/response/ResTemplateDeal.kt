/*
 * Carries a deal entry from a JSON response, with its condition, prices, discount and reward held
 * as ready-made text. The entry is written to and rebuilt from a Parcel so it can travel between
 * Android components. The constructor and writeToParcel share one field order.
 */
package com.renrito.cupping.network.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ResTemplateDeal(
    @SerializedName("ID")
    var id: Int = 0,
    @SerializedName("conditionText")
    var conditionText: String? = null,
    @SerializedName("originPriceText")
    var originPriceText: String? = null,
    @SerializedName("priceText")
    var priceText: String? = null,
    @SerializedName("discountText")
    var discountText: String? = null,
    @SerializedName("rewardText")
    var rewardText: String? = null,
    @SerializedName("reviewPoint")
    var reviewPoint: Float = 0f,
    @SerializedName("reviewCount")
    var reviewCount: Int = 0,
    @SerializedName("url")
    var url: String? = null
) : Parcelable {
    /**
     * Reads an int, five strings, a float, an int, then a string, matching writeToParcel.
     * reviewPoint and reviewCount sit between the text fields and url, so their position must not
     * drift.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readFloat(),
        parcel.readInt(),
        parcel.readString()
    )

    /**
     * Null strings survive the round trip because writeString and readString both handle null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(conditionText)
        parcel.writeString(originPriceText)
        parcel.writeString(priceText)
        parcel.writeString(discountText)
        parcel.writeString(rewardText)
        parcel.writeFloat(reviewPoint)
        parcel.writeInt(reviewCount)
        parcel.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up CREATOR by name to rebuild instances. newArray returns null slots for the
     * caller to fill.
     */
    companion object CREATOR : Parcelable.Creator<ResTemplateDeal> {
        override fun createFromParcel(parcel: Parcel): ResTemplateDeal {
            return ResTemplateDeal(parcel)
        }

        override fun newArray(size: Int): Array<ResTemplateDeal?> {
            return arrayOfNulls(size)
        }
    }
}
