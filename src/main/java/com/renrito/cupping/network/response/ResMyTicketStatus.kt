/*
 * Holds a ticket status filter group: a title, an enableDuplicate integer and an optional list of
 * ResMyTicketValues, parsed by Gson and made Parcelable. The list is written as a presence flag,
 * then its size, then each element's fields inline. createFromParcel reads the flag, then the
 * count, then that many elements through the element CREATOR.
 */
package com.renrito.cupping.network.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * A class about my ticket list status filter information.
 */
data class ResMyTicketStatus(
    @SerializedName("title") var title: String? = null,
    @SerializedName("enableDuplicate") var enableDuplicate: Int = 0,
    @SerializedName("values") var values: ArrayList<ResMyTicketValues>? = null) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeInt(enableDuplicate)
        values.let {
            parcel.writeInt(if (it != null) 1 else 0)
            // A null list writes only the 0 flag, while an empty list writes 1 and a size of 0, so
            // the two stay distinct after reading.
            if (it == null) return@let

            parcel.writeInt(it.size)
            it.forEach { value ->
                value.writeToParcel(parcel, 0)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ResMyTicketStatus> = object : Parcelable.Creator<ResMyTicketStatus> {
            override fun createFromParcel(parcel: Parcel): ResMyTicketStatus? {
                return ResMyTicketStatus(
                    title = parcel.readString(),
                    enableDuplicate = parcel.readInt(),
                    values = if (parcel.readInt() != 0) {
                        val count: Int = parcel.readInt()
                        ArrayList<ResMyTicketValues>(count).apply {
                            var varCount = count
                            // Reads exactly the stored number of elements: a size of 3 runs the
                            // loop three times, and a size of 0 skips it and yields an empty list.
                            while (varCount != 0) {
                                add(ResMyTicketValues.CREATOR.createFromParcel(parcel))
                                varCount--
                            }
                        }
                    } else null
                )
            }

            override fun newArray(size: Int): Array<ResMyTicketStatus?> {
                return arrayOfNulls<ResMyTicketStatus>(size)
            }
        }
    }
}
