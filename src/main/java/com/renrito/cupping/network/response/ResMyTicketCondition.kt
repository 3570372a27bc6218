/*
 * Holds status and term integers from the ticket response and makes them Parcelable; writeToParcel
 * writes status then term, and createFromParcel reads them back by position in that same order.
 */
package com.renrito.cupping.network.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ResMyTicketCondition(
    @SerializedName("status") var status: Int = 0,
    @SerializedName("term") var term: Int = 0
) : Parcelable {


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(status)
        parcel.writeInt(term)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ResMyTicketCondition> = object : Parcelable.Creator<ResMyTicketCondition> {
            override fun createFromParcel(parcel: Parcel): ResMyTicketCondition {
                return ResMyTicketCondition(
                    parcel.readInt(),
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<ResMyTicketCondition?> {
                return arrayOfNulls(size)
            }
        }
    }
}
