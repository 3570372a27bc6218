/*
 * Describes one store from a template response, mapped from JSON by Gson, and writes its fourteen
 * fields into a Parcel in a fixed order. The writer and CREATOR.createFromParcel share no field
 * tags, so they stay correct only while both list the same types in the same sequence. Every
 * constructor parameter has a default, so Kotlin generates a no-argument constructor, and a
 * missing JSON key leaves a string null or a number 0.
 */
package com.renrito.cupping.network.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ResTemplateStore(
    @SerializedName("ID")
    var id: Int = 0,
    @SerializedName("type")
    var type: String? = null,
    @SerializedName("subTitle")
    var subTitle: String? = null,
    @SerializedName("discountText")
    var discountText: String? = null,
    @SerializedName("rewardText")
    var rewardText: String? = null,
    @SerializedName("reviewPoint")
    var reviewPoint: Float = 0.0f,
    @SerializedName("reviewCount")
    var reviewCount: Int = 0,
    @SerializedName("isPickupSale")
    var isPickUpSale: Int = 0,
    @SerializedName("description")
    var description: String? = null,
    @SerializedName("enableReception")
    var enableReception: Int = 0,
    @SerializedName("couponText")
    var couponText: String? = null,
    @SerializedName("pickupDiscountText")
    var pickupDiscountText: String? = null,
    @SerializedName("storeTypeText")
    var storeTypeText: String? = null,
    @SerializedName("likeCustomer")
    var likeCustomer: Int = 0
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The lowercase id property is bound to the uppercase "ID" JSON key through
        // SerializedName. The parcel only cares that it is the first int.
        parcel.writeInt(id)
        parcel.writeString(type)
        parcel.writeString(subTitle)
        parcel.writeString(discountText)
        parcel.writeString(rewardText)
        // reviewPoint is the only float here, and it is matched by readFloat as the sixth read.
        parcel.writeFloat(reviewPoint)
        parcel.writeInt(reviewCount)
        // isPickUpSale and enableReception are Int fields, not Booleans, so they travel as ints
        // with no conversion.
        parcel.writeInt(isPickUpSale)
        parcel.writeString(description)
        parcel.writeInt(enableReception)
        parcel.writeString(couponText)
        parcel.writeString(pickupDiscountText)
        parcel.writeString(storeTypeText)
        parcel.writeInt(likeCustomer)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ResTemplateStore> {
            // Arguments go to the primary constructor by position. Adding a field means inserting
            // a read here at the same position as its write above.
            override fun createFromParcel(parcel: Parcel): ResTemplateStore {
                return ResTemplateStore(
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readFloat(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<ResTemplateStore?> {
                return arrayOfNulls(size)
            }
        }
    }
}
