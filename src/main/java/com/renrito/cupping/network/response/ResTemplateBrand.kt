/*
 * Carries a brand entry from a JSON response, with Gson mapping each field through its
 * SerializedName key. The entry is written to and rebuilt from a Parcel so it can pass between
 * Android components. The Parcel constructor reads the ten values in exactly the order
 * writeToParcel writes them. Adding, removing or reordering a field means changing both in step.
 */
package com.renrito.cupping.network.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ResTemplateBrand(
    @SerializedName("ID")
    var id: Int = 0,
    @SerializedName("subTitle")
    var subTitle: String? = null,
    @SerializedName("ranking")
    var ranking: Int = 0,
    @SerializedName("rankingText")
    var rankingText: String? = null,
    @SerializedName("likeCustomer")
    var likeCustomer: Int = 0,
    @SerializedName("reviewPoint")
    var reviewPoint: Float = 0f,
    @SerializedName("reviewCount")
    var reviewCount: Int = 0,
    @SerializedName("subImage")
    var subImage: String? = null,
    @SerializedName("description")
    var description: String? = null,
    @SerializedName("couponText")
    var couponText: String? = null
) : Parcelable {
    /**
     * The order must mirror writeToParcel: int, string, int, string, int, float, int, then three
     * strings. A mismatch shifts every later value into the wrong field or the wrong type.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readFloat(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    /**
     * Nullable strings are written as they are, because Parcel.writeString accepts null and
     * readString returns it. The numeric fields default to 0 or 0f when unset.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(subTitle)
        parcel.writeInt(ranking)
        parcel.writeString(rankingText)
        parcel.writeInt(likeCustomer)
        parcel.writeFloat(reviewPoint)
        parcel.writeInt(reviewCount)
        parcel.writeString(subImage)
        parcel.writeString(description)
        parcel.writeString(couponText)
    }

    /**
     * Returns 0 because none of the written values are file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ResTemplateBrand> {
        override fun createFromParcel(parcel: Parcel): ResTemplateBrand {
            return ResTemplateBrand(parcel)
        }

        override fun newArray(size: Int): Array<ResTemplateBrand?> {
            return arrayOfNulls(size)
        }
    }
}
