/*
 * Makes a reservation's name and phone parcelable, writing and reading them as two nullable
 * strings in the same order.
 */
package com.renrito.cupping.network.request

import android.os.Parcel
import android.os.Parcelable

data class ReqTicketOrderReserveInfo(
    var name: String? = null,
    var phone: String? = null
) : Parcelable {

    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(name)
            writeString(phone)
        }
    }

    companion object {
        @JvmField
        val CREATOR =
            object : Parcelable.Creator<ReqTicketOrderReserveInfo> {
                override fun createFromParcel(parcel: Parcel): ReqTicketOrderReserveInfo {
                    with(parcel) {
                        // Reads name then phone, matching writeToParcel; swapping the order would
                        // silently swap the values, since both are strings and nothing in the
                        // stream labels them.
                        return ReqTicketOrderReserveInfo(
                            readString(), readString()
                        )
                    }
                }

                override fun newArray(size: Int): Array<ReqTicketOrderReserveInfo?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
