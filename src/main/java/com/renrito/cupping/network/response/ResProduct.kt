/*
 * Carries one product from the JSON response, including its description entries and its child
 * products, and makes the whole tree Parcelable. writeToParcel flattens the scalars in declaration
 * order and writes each list as a presence flag, a count and then every element through that
 * element type's own writeToParcel. The Parcel constructor, reached through CREATOR, reads the
 * same sequence back. Children in turn write their own option lists, so one ResProduct parcels a
 * product, its children and their options in a single pass, and a change to field order on one
 * side must be matched on the other.
 */
package com.renrito.cupping.network.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

/**
 * 상품 모듈 ResObject
 *
 */
data class ResProduct (
        @JvmField @field:SerializedName("productID") var productID: Int = 0,                            // 상품 아이디
        @JvmField @field:SerializedName("name") var name: String? = null,                                   // 상품명
        @JvmField @field:SerializedName("fullName") var fullName: String? = null,                               // 상품풀네임
        @JvmField @field:SerializedName("depth") var depth: Int = 0,
        @JvmField @field:SerializedName("productDescription") var productDescription: ArrayList<ResProductDescription>? = null,       // 상품 설명
        @JvmField @field:SerializedName("isSoldout") var isSoldout: Int = 0,                      // 품절 여부
        @JvmField @field:SerializedName("isDisplay") var isDisplay: Int = 0,                      // 진열 여부
        @JvmField @field:SerializedName("maxPrice") var maxPrice: Int = 0,                          // 최고 판매가
        @JvmField @field:SerializedName("maxOriginPrice") var maxOriginPrice: Int = 0,                    // 최고 정가
        @JvmField @field:SerializedName("maxdiscountRatio") var maxdiscountRatio: Int = 0,                 // 최대 할인율
        @JvmField @field:SerializedName("children") var children: ArrayList<ResProductChildren>? = null,
        @JvmField @field:SerializedName("lastChildCount") var lastChildCount: Int = 0
) : Parcelable {
    /**
     * Reads twelve values in the same order writeToParcel emits them; a mismatch would shift every
     * later read onto the wrong field.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt(),
            if (parcel.readInt() == 0) {
                    null
            }
            else {
                    val array: ArrayList<ResProductDescription>? = ArrayList()
                    val count = parcel.readInt()
                    for (idx in 0 until count) {
                            // Each element consumes its own three strings from the same parcel, so
                            // the elements must be read one after another here, before the next
                            // int.
                            array?.add(ResProductDescription.CREATOR.createFromParcel(parcel))
                    }
                    array
            },
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            if (parcel.readInt() == 0) {
                    null
            }
            else {
                    val array: ArrayList<ResProductChildren>? = ArrayList()
                    val count = parcel.readInt()
                    for (idx in 0 until count) {
                            array?.add(ResProductChildren.CREATOR.createFromParcel(parcel))
                    }
                    array
            },
            parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(productID)
            parcel.writeString(name)
            parcel.writeString(fullName)
            parcel.writeInt(depth)
            // Null and empty stay distinct: a null list writes only 0, while an empty list writes
            // 1 then 0 and reads back as an empty list. For two descriptions the stream holds 1,
            // 2, then two sets of title, value and type.
            if (productDescription != null) {
                    parcel.writeInt(1)
                    parcel.writeInt(productDescription?.size ?: 0)
                    for (obj in productDescription!!) {
                            obj.writeToParcel(parcel, 0)
                    }
            }
            else {
                    parcel.writeInt(0)
            }
            parcel.writeInt(isSoldout)
            parcel.writeInt(isDisplay)
            parcel.writeInt(maxPrice)
            parcel.writeInt(maxOriginPrice)
            parcel.writeInt(maxdiscountRatio)
            if (children != null) {
                    parcel.writeInt(1)
                    parcel.writeInt(children?.size ?: 0)
                    // Each child writes its own fields and option list inline, so lastChildCount
                    // lands after the whole children block.
                    for (obj in children!!) {
                            obj.writeToParcel(parcel, 0)
                    }
            }
            else {
                    parcel.writeInt(0)
            }
            parcel.writeInt(lastChildCount)
    }

    override fun describeContents(): Int {
            return 0
    }

    companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ResProduct> = object : Parcelable.Creator<ResProduct> {
                    override fun createFromParcel(parcel: Parcel): ResProduct {
                            return ResProduct(parcel)
                    }

                    override fun newArray(size: Int): Array<ResProduct?> {
                            return arrayOfNulls(size)
                    }
            }
    }
}
