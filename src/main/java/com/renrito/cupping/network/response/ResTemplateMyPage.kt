/*
 * Holds the usable coupon and ticket counts from the my-page response and parcels them as two
 * plain ints. Both counts default to 0, so a response that lacks either key still gives a usable
 * object.
 */
package com.renrito.cupping.network.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
mypage 정보
 */
data class ResTemplateMyPage(
    @SerializedName("usableCouponCount")
    var usableCouponCount: Int = 0,
    @SerializedName("usableTicketCount")
    var usableTicketCount: Int = 0
) : Parcelable {

    /**
     * The coupon count goes first and the ticket count second. createFromParcel reads them by
     * position, so swapping either side silently swaps the two values.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(usableCouponCount)
        parcel.writeInt(usableTicketCount)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ResTemplateMyPage> {
            override fun createFromParcel(parcel: Parcel): ResTemplateMyPage {
                return ResTemplateMyPage(
                    parcel.readInt(),
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<ResTemplateMyPage?> {
                return arrayOfNulls(size)
            }
        }
    }

}
