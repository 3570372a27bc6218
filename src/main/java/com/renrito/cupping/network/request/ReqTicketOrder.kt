/*
 * Describes a ticket purchase order and copies it to and from an Android Parcel so it can be
 * passed between components. The order covers its products, deal and store identifiers, reserve
 * and cash receipt details, amounts, payment tools and location. The secondary constructor reads
 * values back in exactly the sequence writeToParcel emits them. Nested products, reserve, receipt,
 * pay tools and categories use their own Parcelable code, and CREATOR is what Android calls to
 * rebuild instances.
 */
package com.renrito.cupping.network.request

import android.os.Parcel
import android.os.Parcelable
import com.renrito.cupping.network.response.ResDetailedCategories
import com.renrito.cupping.network.response.ResPayTools

/**
 * Every property is mutable and has a default, so an empty order can be created and filled in step
 * by step.
 */
data class ReqTicketOrder(
        var orders: ArrayList<ReqTicketOrderProduct>? = null,

        var dealID : Int = 0,

        var reserve: ReqTicketOrderReserveInfo? = null,

        var request: String? = null,

        var walletCardID : Int = 0,

        var totalAmount : Int = 0,

        var cashReceipt: ReqTicketOrderCashReceipt? = null,

        var pointAmount : Int = 0,

        var storeID: Int = 0,

        var dealName: String? = null,

        var companyName: String? = null,

        var storeImgUrl: String? = null,

        var isReservedInfoNeeded: Boolean = false,

        var isRequestedInfoNeeded: Boolean = false, // 요청사항 유무 검사

        var memo: String? = null,

        var payTools: ArrayList<ResPayTools>? = null,

        var payTool: Int = 1,

        var lat: Double = 0.0, // 선택사항

        var lon: Double = 0.0, // 선택사항

        var categories: ArrayList<ResDetailedCategories>? = null // 선택사항

) : Parcelable {
        // Each nullable value is preceded by a presence flag; lists also carry their size.
        constructor(parcel: Parcel) : this(
                if (parcel.readInt() != 0) {
                        // The count comes right after the presence flag and must be read before
                        // any product. An empty list arrives as flag 1 and size 0, and it is
                        // rebuilt as an empty list rather than null.
                        val size = parcel.readInt()
                        ArrayList<ReqTicketOrderProduct>(size).apply {
                                // Products are rebuilt through their CREATOR directly because
                                // writeToParcel writes their fields with no class name, so the
                                // reader must already know the element type.
                                repeat(size) { add(ReqTicketOrderProduct.CREATOR.createFromParcel(parcel) as ReqTicketOrderProduct) }
                        }
                } else null,
                parcel.readInt(),
                if (parcel.readInt() != 0) ReqTicketOrderReserveInfo.CREATOR.createFromParcel(parcel) as ReqTicketOrderReserveInfo else null,
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                if (parcel.readInt() != 0) ReqTicketOrderCashReceipt.CREATOR.createFromParcel(parcel) as ReqTicketOrderCashReceipt else null,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString(),
                if (parcel.readInt() != 0) {
                        val size = parcel.readInt()
                        ArrayList<ResPayTools>(size).apply {
                                repeat(size) { add(ResPayTools.CREATOR.createFromParcel(parcel) as ResPayTools) }
                        }
                } else null,
                parcel.readInt(),
                parcel.readDouble(),
                parcel.readDouble(),
                if (parcel.readInt() != 0) {
                        val size = parcel.readInt()
                        ArrayList<ResDetailedCategories>(size).apply {
                                repeat(size) { add(ResDetailedCategories.CREATOR.createFromParcel(parcel) as ResDetailedCategories) }
                        }
                } else null) {
        }

        /**
         * Writes values in the constructor's parameter order. Adding, removing or reordering a
         * field here needs the same change in the Parcel constructor, or every later read shifts
         * into the wrong property. For example, two products write 1, 2 and then both products'
         * fields, while a null reserve writes a single 0.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
                // Copying the property to a local val lets the compiler smart-cast it to non-null,
                // which it cannot do for a var property.
                val orders = orders
                if (orders != null) {
                        parcel.writeInt(1)
                        parcel.writeInt(orders.size)
                        for (product in orders) {
                                product.writeToParcel(parcel, 0)
                        }
                } else {
                        parcel.writeInt(0)
                }
                parcel.writeInt(dealID)
                val reserve = reserve
                if (reserve != null) {
                        parcel.writeInt(1)
                        reserve.writeToParcel(parcel, 0)
                } else {
                        parcel.writeInt(0)
                }
                // writeString accepts null itself, so strings need no separate presence flag,
                // unlike nested objects.
                parcel.writeString(request)
                parcel.writeInt(walletCardID)
                parcel.writeInt(totalAmount)
                val cashReceipt = cashReceipt
                if (cashReceipt != null) {
                        parcel.writeInt(1)
                        cashReceipt.writeToParcel(parcel, 0)
                } else {
                        parcel.writeInt(0)
                }
                parcel.writeInt(pointAmount)
                parcel.writeInt(storeID)
                parcel.writeString(dealName)
                parcel.writeString(companyName)
                parcel.writeString(storeImgUrl)
                // Booleans travel as ints, 1 for true and 0 for false, and the reader treats any
                // non-zero value as true.
                parcel.writeInt(if (isReservedInfoNeeded) 1 else 0)
                parcel.writeInt(if (isRequestedInfoNeeded) 1 else 0)
                parcel.writeString(memo)
                val payTools = payTools
                if (payTools != null) {
                        parcel.writeInt(1)
                        parcel.writeInt(payTools.size)
                        for (tools in payTools) {
                                tools.writeToParcel(parcel, 0)
                        }
                } else {
                        parcel.writeInt(0)
                }
                parcel.writeInt(payTool)
                parcel.writeDouble(lat)
                parcel.writeDouble(lon)
                val categories = categories
                if (categories != null) {
                        parcel.writeInt(1)
                        parcel.writeInt(categories.size)
                        for (category in categories) {
                                category.writeToParcel(parcel, 0)
                        }
                } else {
                        parcel.writeInt(0)
                }
        }

        /**
         * Returns 0 because no file descriptors are written.
         */
        override fun describeContents(): Int {
                return 0
        }

        /**
         * Naming the companion CREATOR exposes it as the static CREATOR field that Android's
         * Parcel code looks up.
         */
        companion object CREATOR : Parcelable.Creator<ReqTicketOrder> {
                override fun createFromParcel(parcel: Parcel): ReqTicketOrder {
                        return ReqTicketOrder(parcel)
                }

                override fun newArray(size: Int): Array<ReqTicketOrder?> {
                        return arrayOfNulls(size)
                }
        }
}
