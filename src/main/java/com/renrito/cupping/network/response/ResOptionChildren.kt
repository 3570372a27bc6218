/*
 * Describes one child option: its id, name, quantity counters, a sold-out flag and an optional
 * list of ResOptionChildrenPrice entries. Gson fills it from JSON, and Parcelable lets it be
 * passed between Android components. The parcel layout is six fixed fields (optionID, name, qty,
 * saledQty, remainQty, isSoldout) followed by the price list. The constructor reads them in
 * exactly the order they are written.
 */
package com.renrito.cupping.network.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ResOptionChildren(
        @SerializedName("optionID")
        var optionID: Int = 0,
        @SerializedName("name")
        var name: String? = null,
        @SerializedName("qty")
        var qty: Int = 0,
        @SerializedName("saledQty")
        var saledQty: Int = 0,
        @SerializedName("remainQty")
        var remainQty: Int = 0,
        @SerializedName("isSoldout")
        var isSoldout: Int = 0,
        @SerializedName("price")
        var price: ArrayList<ResOptionChildrenPrice>? = null): Parcelable {
    // The price list is preceded by a presence flag (1/0) and then its size
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        if (parcel.readInt() != 0) {
            // The count comes from writeToParcel. For example, flag 1 and size 3 read three price
            // records, each laid out as string, double, double, int, string. Size 0 gives an empty
            // list rather than null.
            val size = parcel.readInt()
            ArrayList<ResOptionChildrenPrice>(size).apply {
                repeat(size) { add(ResOptionChildrenPrice.CREATOR.createFromParcel(parcel)) }
            }
        } else {
            null
        }) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(optionID)
        parcel.writeString(name)
        parcel.writeInt(qty)
        parcel.writeInt(saledQty)
        parcel.writeInt(remainQty)
        // isSoldout is an Int, not a Boolean, so it is written and read as a plain int.
        parcel.writeInt(isSoldout)
        val list = price
        if (list != null) {
            parcel.writeInt(1)
            parcel.writeInt(list.size)
            for (item in list) {
                item.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ResOptionChildren> {
            override fun createFromParcel(parcel: Parcel): ResOptionChildren {
                return ResOptionChildren(parcel)
            }

            override fun newArray(size: Int): Array<ResOptionChildren?> {
                return arrayOfNulls(size)
            }
        }
    }
}
