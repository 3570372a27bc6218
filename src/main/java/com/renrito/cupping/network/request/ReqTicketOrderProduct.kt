/*
 * Makes an order line of product ID, quantity and options parcelable. writeToParcel writes the two
 * ints, then the option count, then each option's record; CREATOR reads them back in that same
 * order and hands each option to ReqTicketOrderProductOption.CREATOR.
 */
package com.renrito.cupping.network.request

import android.os.Parcel
import android.os.Parcelable

data class ReqTicketOrderProduct(
    var productID: Int = 0,
    var qty: Int = 0,
    var options: ArrayList<ReqTicketOrderProductOption> = arrayListOf()
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeInt(productID)
            writeInt(qty)
            // The count tells the reader how many option records follow: two options give
            // productID, qty, 2, then two option records.
            writeInt(options.size)
            options.forEach {
                it.writeToParcel(this, 0)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR =
            object : Parcelable.Creator<ReqTicketOrderProduct> {
                override fun createFromParcel(parcel: Parcel): ReqTicketOrderProduct {
                    with(parcel) {
                        val productID = readInt()
                        val qty = readInt()
                        val options = arrayListOf<ReqTicketOrderProductOption>()
                        // Counts down from the written size, so zero options yields an empty list.
                        var size = readInt()
                        while (size != 0) {
                            options.add(ReqTicketOrderProductOption.CREATOR.createFromParcel(this))
                            --size
                        }
                        return ReqTicketOrderProduct(productID, qty, options)
                    }
                }

                override fun newArray(size: Int): Array<ReqTicketOrderProduct?> {
                    return arrayOfNulls(size)
                }
            }
    }


}
