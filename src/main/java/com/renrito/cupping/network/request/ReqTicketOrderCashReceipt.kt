/*
 * Holds a cash receipt type and an optional number for a ticket order, and parcels them as an int
 * followed by a string that the constructor reads back in that order.
 */
package com.renrito.cupping.network.request

import android.os.Parcel
import android.os.Parcelable

data class ReqTicketOrderCashReceipt(

        var type: Int = 0,

        var number: String? = null // 선택사항

) : Parcelable {
        constructor(parcel: Parcel) : this(
                parcel.readInt(),
                parcel.readString()) {
        }

        /**
         * ReqTicketOrder calls this after its own presence flag, so these two values sit inline in
         * the parent's parcel.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(type)
                parcel.writeString(number)
        }

        override fun describeContents(): Int {
                return 0
        }

        companion object CREATOR : Parcelable.Creator<ReqTicketOrderCashReceipt> {
                override fun createFromParcel(parcel: Parcel): ReqTicketOrderCashReceipt {
                        return ReqTicketOrderCashReceipt(parcel)
                }

                override fun newArray(size: Int): Array<ReqTicketOrderCashReceipt?> {
                        return arrayOfNulls(size)
                }
        }
}
