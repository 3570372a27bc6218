/*
 * Titled group of filter value entries with an integer enableDuplicate setting, parsed by Gson and
 * parcelable.
 */
package com.renrito.cupping.network.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Defaults give values an empty list and enableDuplicate 0 when they are built without arguments.
 */
@Parcelize
data class ResValueObject(
    @SerializedName("title") @JvmField var title: String? = null,
    @SerializedName("enableDuplicate") @JvmField var enableDuplicate: Int = 0,
    @SerializedName("values") @JvmField var values: ArrayList<ResFilterValueValues> = arrayListOf()
) : Parcelable
