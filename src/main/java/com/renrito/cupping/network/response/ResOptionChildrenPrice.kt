/*
 * One price entry for a child option: a currency, the original and current price as doubles, a
 * discount ratio and a display text, all filled by Gson from the matching JSON keys. Each entry
 * parcels as string, double, double, int, string. ResOptionChildren writes and reads entries back
 * to back with no separators, so any change to this order or any added field must be mirrored in
 * both writeToParcel and the constructor.
 */
package com.renrito.cupping.network.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ResOptionChildrenPrice(
        @SerializedName("currency")
        var currency: String? = null,
        @SerializedName("originPrice")
        var originPrice: Double = 0.toDouble(),
        @SerializedName("price")
        var price: Double = 0.toDouble(),
        @SerializedName("discountRatio")
        var discountRatio: Int = 0,
        @SerializedName("discountText")
        var discountText: String? = null): Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readInt(),
        parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(currency)
        parcel.writeDouble(originPrice)
        parcel.writeDouble(price)
        parcel.writeInt(discountRatio)
        parcel.writeString(discountText)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ResOptionChildrenPrice> {
            override fun createFromParcel(parcel: Parcel): ResOptionChildrenPrice {
                return ResOptionChildrenPrice(parcel)
            }

            override fun newArray(size: Int): Array<ResOptionChildrenPrice?> {
                return arrayOfNulls(size)
            }
        }
    }
}
