/*
 * Models one child entry of a product, with its sold-out and display flags and a nullable list of
 * ResProductOption, and makes it Parcelable so that ResProduct can embed it. writeToParcel emits
 * five scalars and then the options block. The Parcel constructor, used by CREATOR, reads them
 * back in that order. The options block uses the same flag, count and elements layout that
 * ResProduct uses for its lists.
 */
package com.renrito.cupping.network.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

/**
 * 조합형 상품 children
 *
 */
data class ResProductChildren (
        @JvmField @field:SerializedName("productID") var productID: Int = 0,                            // 상품 드릴다운 아이디
        @JvmField @field:SerializedName("name") var name: String? = null,                                   // 상품명
        @JvmField @field:SerializedName("fullName") var fullName: String? = null,                               // 상품풀네임
        @JvmField @field:SerializedName("isSoldout") var isSoldOut: Int = 0,                      // 품절 여부
        @JvmField @field:SerializedName("isDisplay") var isDisplay: Int = 0,                      // 진열 여부
        @JvmField @field:SerializedName("options") var options: ArrayList<ResProductOption>? = null
) : Parcelable {
    /**
     * Parses in the exact sequence written below. A parent parcel continues right after this
     * object, so any extra or missing read would also corrupt the parent's remaining fields.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readInt(),
            if (parcel.readInt() == 0) {
                    null
            }
            else {
                    val array: ArrayList<ResProductOption>? = ArrayList()
                    val count = parcel.readInt()
                    for (idx in 0 until count) {
                            array?.add(ResProductOption.CREATOR.createFromParcel(parcel))
                    }
                    array
            }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(productID)
            parcel.writeString(name)
            parcel.writeString(fullName)
            parcel.writeInt(isSoldOut)
            parcel.writeInt(isDisplay)
            // Writes 1, the size and each option when the list exists, and otherwise only 0; an
            // empty list therefore reads back as empty rather than null.
            if (options != null) {
                    parcel.writeInt(1)
                    parcel.writeInt(options?.size ?: 0)
                    for (obj in options!!) {
                            obj.writeToParcel(parcel, 0)
                    }
            }
            else {
                    parcel.writeInt(0)
            }
    }

    override fun describeContents(): Int {
            return 0
    }

    companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ResProductChildren> = object : Parcelable.Creator<ResProductChildren> {
                    override fun createFromParcel(parcel: Parcel): ResProductChildren {
                            return ResProductChildren(parcel)
                    }

                    override fun newArray(size: Int): Array<ResProductChildren?> {
                            return arrayOfNulls(size)
                    }
            }
    }
}
