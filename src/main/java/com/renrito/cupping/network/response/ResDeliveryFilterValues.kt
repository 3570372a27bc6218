/*
 * Groups five optional filter sections, sort, type, minOrder, fees and discount, parsed by Gson
 * and passed between Android components as a Parcel. For each section, in that fixed order,
 * writeToParcel emits a presence int and then the section through writeParcelable, and
 * createFromParcel reads them back in the same order. Adding or reordering a section therefore
 * means changing both methods together.
 */
package com.renrito.cupping.network.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ResDeliveryFilterValues(
        @SerializedName("sort")
        var sort : ResDeliveryFilterValue? = null,

        @SerializedName("type")
        var type : ResDeliveryFilterValue? = null,

        @SerializedName("minOrder")
        var minOrder : ResDeliveryFilterValue? = null,

        @SerializedName("fees")
        var fees : ResDeliveryFilterValue? = null,

        @SerializedName("discount")
        var discount : ResDeliveryFilterValue? = null
): Parcelable {

        // Each value is preceded by 1 when present and written as 0 when null
        override fun writeToParcel(parcel: Parcel, flags: Int) {
                sort?.let {
                        parcel.writeInt(1)
                        // writeParcelable records the class name ahead of the object's own data,
                        // and the reader's readParcelable relies on it to find the class.
                        parcel.writeParcelable(it, 0) }
                        ?: parcel.writeInt(0)
                type?.let {
                        parcel.writeInt(1)
                        parcel.writeParcelable(it, 0) }
                        ?: parcel.writeInt(0)
                minOrder?.let {
                        parcel.writeInt(1)
                        parcel.writeParcelable(it, 0) }
                        ?: parcel.writeInt(0)
                fees?.let {
                        parcel.writeInt(1)
                        parcel.writeParcelable(it, 0) }
                        ?: parcel.writeInt(0)
                discount?.let {
                        parcel.writeInt(1)
                        parcel.writeParcelable(it, 0) }
                        ?: parcel.writeInt(0)
        }

        override fun describeContents(): Int {
                return 0
        }

        companion object CREATOR : Parcelable.Creator<ResDeliveryFilterValues> {
                /**
                 * Each argument reads its flag first and reads the section only when that flag is
                 * nonzero. For example, with sort null and type set, the stream begins 0, 1, then
                 * type's data, so sort becomes null and type is rebuilt.
                 */
                override fun createFromParcel(parcel: Parcel): ResDeliveryFilterValues {
                        // The class loader of ResDeliveryFilterValue is handed to readParcelable
                        // so it can load the recorded class.
                        return ResDeliveryFilterValues(
                                if (parcel.readInt() != 0) parcel.readParcelable<ResDeliveryFilterValue>(ResDeliveryFilterValue::class.java.classLoader) else null,
                                if (parcel.readInt() != 0) parcel.readParcelable<ResDeliveryFilterValue>(ResDeliveryFilterValue::class.java.classLoader) else null,
                                if (parcel.readInt() != 0) parcel.readParcelable<ResDeliveryFilterValue>(ResDeliveryFilterValue::class.java.classLoader) else null,
                                if (parcel.readInt() != 0) parcel.readParcelable<ResDeliveryFilterValue>(ResDeliveryFilterValue::class.java.classLoader) else null,
                                if (parcel.readInt() != 0) parcel.readParcelable<ResDeliveryFilterValue>(ResDeliveryFilterValue::class.java.classLoader) else null
                        )
                }

                override fun newArray(size: Int): Array<ResDeliveryFilterValues?> {
                        return arrayOfNulls(size)
                }
        }
}
