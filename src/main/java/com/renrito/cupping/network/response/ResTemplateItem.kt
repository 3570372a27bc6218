/*
 * Carries one template entry parsed from JSON by Gson and lets it move between Android components
 * as a Parcelable. writeToParcel and CREATOR.createFromParcel must handle the three strings, the
 * flagged item and the serialized oldItem in the same order, because a Parcel stores no field
 * names.
 */
package com.renrito.cupping.network.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ResTemplateItem(
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("link")
    var link: String? = null,
    @SerializedName("image")
    var image: String? = null,
    @SerializedName("item")
    var item: ResTemplateType? = null,
    @SerializedName("oldItem")
    var oldItem: LegacyTemplateItem? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(link)
        parcel.writeString(image)
        // nullable parcelable: presence flag followed by its content
        val item = this.item
        // On the read side this 0/1 int is checked before ResTemplateType.CREATOR is called, so a
        // null item costs one int and no content.
        if (item != null) {
            parcel.writeInt(1)
            item.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        // oldItem goes through Java serialization, not Parcelable, so LegacyTemplateItem has to be
        // Serializable for this call to compile. A null value is read back as null by
        // readSerializable.
        parcel.writeSerializable(oldItem)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ResTemplateItem> {
            override fun createFromParcel(parcel: Parcel): ResTemplateItem {
                // The arguments are positional: the three readString calls fill title, link and
                // image in the order they were written.
                return ResTemplateItem(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() != 0) ResTemplateType.CREATOR.createFromParcel(parcel) else null,
                    parcel.readSerializable() as LegacyTemplateItem?
                )
            }

            override fun newArray(size: Int): Array<ResTemplateItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
