/*
 * Makes one chosen product option parcelable as a fixed sequence of ints and nullable strings;
 * writeToParcel and createFromParcel must walk the fields in the same order.
 */
package com.renrito.cupping.network.request

import android.os.Parcel
import android.os.Parcelable

data class ReqTicketOrderProductOption(
    var ID: Int = 0,
    var currency: String? = null,
    var price: Int = 0,
    var qty: Int = 1,
    var qtyText: String? = null,
    var name: String? = null,
    var fullName: String? = null
) : Parcelable {

    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            // The order here is ID, currency, price, qty, qtyText, name, fullName;
            // createFromParcel fills the constructor by position, so reordering either side shifts
            // every later field.
            writeInt(ID)
            writeString(currency)
            writeInt(price)
            writeInt(qty)
            writeString(qtyText)
            writeString(name)
            writeString(fullName)
        }
    }

    companion object {
        @JvmField
        val CREATOR =
            object : Parcelable.Creator<ReqTicketOrderProductOption> {
                override fun createFromParcel(parcel: Parcel): ReqTicketOrderProductOption {
                    with(parcel) {
                        // Every argument comes from the parcel, so the qty default of 1 applies
                        // only to instances built in code, never to ones read back from a parcel.
                        return ReqTicketOrderProductOption(
                            readInt(),
                            readString(), readInt(), readInt(), readString(), readString(),
                            readString()
                        )
                    }
                }

                override fun newArray(size: Int): Array<ReqTicketOrderProductOption?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
