/*
 * Wraps the template payload, where each of five uppercase JSON keys may carry a different kind of
 * sub-object. Nothing here limits how many of them are set. The five slots are handled
 * independently, in the fixed order deal, store, myPage, image, brand, for both writing and
 * reading, and each sub-object's own CREATOR rebuilds it.
 */
package com.renrito.cupping.network.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ResTemplateType(

    @SerializedName("DEAL")
    var deal: ResTemplateDeal? = null,
    @SerializedName("STORE")
    var store: ResTemplateStore? = null,
    @SerializedName("MYPAGE")
    var myPage: ResTemplateMyPage? = null,
    @SerializedName("IMAGE")
    var image: ResTemplateImage? = null,
    @SerializedName("BRAND")
    var brand: ResTemplateBrand? = null
) : Parcelable {

    // each nullable parcelable is written as a presence flag followed by its content
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // For example, with only store set, the parcel holds 0, then 1 and the fourteen store
        // fields, then 0, 0, 0.
        val deal = this.deal
        if (deal != null) {
            parcel.writeInt(1)
            // The nested call receives 0 instead of the incoming flags, so every sub-object here
            // is written with no special flags.
            deal.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        val store = this.store
        if (store != null) {
            parcel.writeInt(1)
            store.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        val myPage = this.myPage
        if (myPage != null) {
            parcel.writeInt(1)
            myPage.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        val image = this.image
        if (image != null) {
            parcel.writeInt(1)
            image.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        val brand = this.brand
        if (brand != null) {
            parcel.writeInt(1)
            brand.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ResTemplateType> {
            override fun createFromParcel(parcel: Parcel): ResTemplateType {
                // Kotlin evaluates arguments left to right, so each readInt runs just before its
                // matching CREATOR call. This keeps the flags and contents in write order.
                return ResTemplateType(
                    if (parcel.readInt() != 0) ResTemplateDeal.CREATOR.createFromParcel(parcel) else null,
                    if (parcel.readInt() != 0) ResTemplateStore.CREATOR.createFromParcel(parcel) else null,
                    if (parcel.readInt() != 0) ResTemplateMyPage.CREATOR.createFromParcel(parcel) else null,
                    if (parcel.readInt() != 0) ResTemplateImage.CREATOR.createFromParcel(parcel) else null,
                    if (parcel.readInt() != 0) ResTemplateBrand.CREATOR.createFromParcel(parcel) else null
                )
            }

            override fun newArray(size: Int): Array<ResTemplateType?> {
                return arrayOfNulls(size)
            }
        }
    }

}
